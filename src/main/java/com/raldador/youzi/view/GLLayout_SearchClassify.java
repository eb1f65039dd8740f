/*
 * Builds the header that combines search and game categories. The box views call
 * MainActivity.doBoxTask when the host is a MainActivity, while the search and more buttons open
 * their own activities. The categories come from an asynchronous API call that initView starts.
 * The horizontal adapter is set only when that call returns a non-empty list, so an empty result
 * or an error leaves the list with no adapter. Tapping a category's image or name opens
 * ClassifyActivity with the whole list and the tapped index.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.activity.ClassifyActivity;
import com.raldador.youzi.activity.MainActivity;
import com.raldador.youzi.activity.SearchActivity;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.GameClassify;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GLLayout_SearchClassify extends GLLayout_Baase {

    RecyclerView recyclerView;
    /**
     * Kept from initView so the API callback and its adapter can use it.
     */
    Context context;
    /**
     * Holds the last non-empty category list that the API returned.
     */
    List<GameClassify> classifyList;

    public GLLayout_SearchClassify(@NonNull Context context) {
        // Passes null attributes on to the two-argument constructor.
        this(context, null);
    }

    public GLLayout_SearchClassify(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    void initView(Context context) {
        // Stored before getAllCategory runs, because that method hands this.context to its
        // ProgressSubscriber.
        this.context = context;
        getAllCategory();
        View root = View.inflate(context, R.layout.layout_plate_search_classify,null);

        // The box background, receive button and box image all run the same box task. It runs only
        // when the host is a MainActivity; in any other host the taps do nothing.
        root.findViewById(R.id.bgBoxView).setOnClickListener(view -> {
            if(context instanceof MainActivity){
                ((MainActivity) context).doBoxTask();
            }
        });

        root.findViewById(R.id.receive).setOnClickListener(view -> {
            if(context instanceof MainActivity){
                ((MainActivity) context).doBoxTask();
            }
        });

        root.findViewById(R.id.boxImg).setOnClickListener(view -> {
            if(context instanceof MainActivity){
                ((MainActivity) context).doBoxTask();
            }
        });

        root.findViewById(R.id.searchBg).setOnClickListener(v -> {
            Intent i = new Intent(context, SearchActivity.class);
            context.startActivity(i);
        });

        root.findViewById(R.id.btMore).setOnClickListener(v -> {
            Intent i = new Intent(context, ClassifyActivity.class);
            context.startActivity(i);
        });

        ImageView boxImg = root.findViewById(R.id.boxImg);
        // Glide loads the animated box resource, tied to this view's lifecycle.
        Glide.with(this).load(R.mipmap.icon_box_animation).into(boxImg);

        recyclerView = root.findViewById(R.id.classifyRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public HashMap<Long,List<Integer>> getExposureData() {
        return null;
    }

    /**
     * getInstance(1) selects the API client, and both false flags go to ProgressSubscriber. onNext
     * builds a new ClassifyAdapter for each non-empty result.
     */
    public void getAllCategory(){
        ApiClient.getInstance(1).getCategoryList(new ProgressSubscriber<>(context,new SubscriberListener<List<GameClassify>>() {
            @Override
            public void onNext(List<GameClassify> list) {
                // A null or empty response is logged, and the existing adapter, if any, stays in
                // place.
                if(list!=null && list.size()>0){
                    GLLayout_SearchClassify.this.classifyList = list;
                    recyclerView.setAdapter(new ClassifyAdapter(context,list));
                }else {
                    CommonUtils.log(this,"getAllCategory onNext: classifyList = null,return!");
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        },false,false));
    }

    /**
     * Static, so it holds its own context and list and no reference to the layout.
     */
    static class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ClassifyViewHolder>{

        Context context;
        List<GameClassify> classifies;

        public ClassifyAdapter(Context context,List<GameClassify> classifies){
            this.context = context;
            this.classifies = classifies;
        }

        private void onImageClick(int position, View view){
            openClassify(position);
        }

        private void onTitleClick(int position, View view){
            openClassify(position);
        }

        /**
         * The list goes into the intent as a Serializable extra, which needs a list implementation
         * that is Serializable. The tapped position is sent as "clickPosition".
         */
        public void openClassify(int position){
            Intent i = new Intent(context,ClassifyActivity.class);
            i.putExtra("classifyList",(Serializable) classifies);
            i.putExtra("clickPosition",position);
            context.startActivity(i);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(@NonNull ClassifyViewHolder holder, int position) {
            CommonUtils.loadImage(context,classifies.get(position).getImage(),holder.icon);
            holder.nameText.setText(classifies.get(position).getName());
            holder.icon.setOnClickListener(view -> {
                onImageClick(position,view);
            });
            holder.nameText.setOnClickListener(view -> {
                onTitleClick(position,view);
            });
        }

        @NonNull
        @Override
        public ClassifyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_search_classify, parent, false);
            ClassifyViewHolder holder = new ClassifyViewHolder(v);
            return holder;
        }

        @Override
        public int getItemCount() {
            // The list is never null here, because the adapter is only built from a non-empty
            // response.
            return classifies.size();
        }

        static class ClassifyViewHolder extends RecyclerView.ViewHolder{

            ImageView icon;
            TextView nameText;

            public ClassifyViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.classifyImg);
                nameText = itemView.findViewById(R.id.classifyName);
            }
        }
    }
}
