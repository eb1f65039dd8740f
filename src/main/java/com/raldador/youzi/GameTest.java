/*
 * Lets a user type a game ID and a version number, then launches that game version. The launch
 * button's listener checks both fields and parses them into the gameID and versionID fields.
 * getGameformIDtotest then asks ApiClient for that version. A non-null result is wrapped in a Game
 * and handed to CommonUtils.startGame, and a null result shows an error toast. initView must run
 * after setContentView, because it looks its views up in that layout.
 */
package com.raldador.youzi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;

public class GameTest extends AppCompatActivity {

    private Button launchButton;
    private Button clearButton;
    int gameID;
    int versionID;
    private TextView gameId,versionId;

    public void getGameformIDtotest(int gameID,int versionID){

        // The callback below reuses the gameID parameter to fill the Game it builds, so the ID
        // sent and the ID stored always match.
        ApiClient.getInstance(1)
                .getGameByVersion(gameID,versionID, new ProgressSubscriber<>(this, new SubscriberListener<Game.GameDTO>() {
                    @Override
                    public void onNext(Game.GameDTO t) {
                        // A null payload is treated as a wrong ID or version pair, so only a
                        // non-null one reaches startGame.
                        if(t==null){
                            CommonUtils.showToast("游戏Id或版本号错误");
                        }else{
                            Game game =new Game();
                            game.setGameId(gameID);
                            game.setGame(t);
                            CommonUtils.startGame(GameTest.this,-1,game);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.log(this, "requestLeftRecMatrixData onError " + e.getMessage());

                    }
                }, false, false));

    }

    protected void initView() {
        gameId = findViewById(R.id.editText1);
        versionId = findViewById(R.id.editText2);
        launchButton = findViewById(R.id.button1);
        clearButton = findViewById(R.id.button2);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiity_test);
        initView();
        launchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty fields are caught before parsing, so they get the prompt toast rather than
                // an exception.
                if(gameId.getText().toString().equals("")||versionId.getText().toString().equals("")){
                    CommonUtils.showToast("请输入游戏ID和版本号");
                }else{
                    try {
                        // Integer.parseInt does not trim and does not accept decimals: "12" and
                        // "3" give gameID 12 and versionID 3, while " 12" or "1.5" throws into the
                        // catch below.
                        gameID = Integer.parseInt(gameId.getText().toString());
                        versionID =Integer.parseInt(versionId.getText().toString());
                    } catch (NumberFormatException e) {
                        CommonUtils.showToast("请输入游戏ID和版本号");
                        // Returning skips the request. If only the second field failed, gameID
                        // already holds the newly parsed first number.
                        return;
                    }
                    getGameformIDtotest(gameID,versionID);
                }

            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the text inputs; the last parsed gameID and versionID fields keep
                // their values.
                gameId.setText("");
                versionId.setText("");
            }
        });

    }
}
