package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.bean.ChetRoomsIdMap;
import com.raldador.youzi.bean.ChetRoomsInfo;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.service.ChetRoomsInfoService;
import com.raldador.youzi.widget.TreasureChestDialog;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChatDetailActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** MainActivity up with the room ids synced, then the chat-room service run as the system would. */
    private ActivityController<MainActivity> startMainAndFetchRooms() {
        TestSupport.startBackend();
        // The app tells its own messages by its device id; this device is the stand-in's user.
        MMKV.defaultMMKV().encode("did", "device");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> MMKV.defaultMMKV().decodeParcelable("chetRoomsIdMap1", ChetRoomsIdMap.class) != null);
        runChatRoomsService();
        TestSupport.waitFor(() -> MMKV.defaultMMKV().decodeParcelable("ChetRoomsInfo", ChetRoomsInfo.class) != null);
        return main;
    }

    private void runChatRoomsService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(ChetRoomsInfoService.class, service).create().startCommand(0, 1);
        }
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter).bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void luckyTestInvitationOpensTheRoomWhereTheRobotAnswersItsKeyword() {
        MainActivity main = startMainAndFetchRooms().get();

        // Back on the home screen: the room with the fortune robot, still unused today, is offered.
        shadowOf(main).callOnActivityResult(0, 1667, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.gotoChatRoom).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), open.getComponent().getClassName());

        // The room: its newest 20 messages with an ad 4 rows from the end, the user's own on the mine side.
        ChatDetailActivity room = Robolectric.buildActivity(ChatDetailActivity.class, open).setup().get();
        assertEquals("休闲游戏交流", ((TextView) room.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = room.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals(100, list.getAdapter().getItemViewType(16));
        assertEquals(-1, list.getAdapter().getItemViewType(20)); // message 30, the user's
        assertEquals(0, list.getAdapter().getItemViewType(19));

        // The keyword is in the input; sending it brings the robot's fortune card.
        // (message rows hold a replyContent of their own: take the input beside the send button)
        ViewGroup chatPage = (ViewGroup) room.findViewById(R.id.send).getParent();
        EditText input = null;
        for (int i = 0; i < chatPage.getChildCount(); i++) {
            if (chatPage.getChildAt(i).getId() == R.id.replyContent) {
                input = (EditText) chatPage.getChildAt(i);
            }
        }
        assertEquals("运势", input.getText().toString());
        room.findViewById(R.id.send).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 23);
        assertEquals("", input.getText().toString());
        assertEquals(-1, list.getAdapter().getItemViewType(21));
        assertEquals(3, list.getAdapter().getItemViewType(22));
        View card = bind(list, 22).itemView.findViewById(R.id.luckyCardView);
        assertEquals(View.VISIBLE, card.getVisibility());

        // The ranking page: the ranked players, and the user's own row unranked.
        room.findViewById(R.id.rankTab).performClick();
        RecyclerView ranks = room.findViewById(R.id.rankRecyclerView);
        TestSupport.waitFor(() -> ranks.getAdapter().getItemCount() > 0);
        assertEquals(1, ranks.getAdapter().getItemCount());
        TextView rankName = bind(ranks, 0).itemView.findViewById(R.id.userName);
        assertEquals("跑酷小王子", rankName.getText().toString());
        assertEquals("未上榜", ((TextView) room.findViewById(R.id.infoLayout).findViewById(R.id.rankNum)).getText().toString());
    }

    @Test
    public void unreadBubbleCountsTheRoomsByTheirNotifySettingAndClearsTheOpenRoom() {
        // Room 1 notifies only @ messages, room 2 every message (as the room's more button sets).
        ChetRoomsIdMap notify = new ChetRoomsIdMap();
        notify.setRoomsIdMap(new HashMap<>());
        notify.getRoomsIdMap().put(1, 2L);
        notify.getRoomsIdMap().put(2, 1L);
        MMKV.defaultMMKV().encode("chetRoomsIdMap1", notify);
        MainActivity main = startMainAndFetchRooms().get();
        TextView bubble = main.findViewById(R.id.unreadNum);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("@", bubble.getText().toString()); // room 1 has @ messages for the user

        // Opening room 1 leaves room 2's 7 messages from others (the user's own not counted).
        Intent open = new Intent(main, ChatDetailActivity.class)
                .putExtra("ChatRootsBean", ChetRoomsIdMap.getRoomInfoByRoomType(3));
        ChatDetailActivity room = Robolectric.buildActivity(ChatDetailActivity.class, open).setup().get();
        assertEquals("7", bubble.getText().toString());

        // The more button: "不接收" turns room 1's notices off.
        room.findViewById(R.id.moreImg).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 2, 2);
        assertEquals(0, ChetRoomsIdMap.getRoomNotifyState(1));
        assertEquals(1, ChetRoomsIdMap.getRoomNotifyState(2));
    }

    private static long luckyOffers() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TreasureChestDialog).count();
    }

    @Test
    public void luckyTestIsOfferedOnceADayWhileTheRobotIsUnused() {
        ActivityController<MainActivity> controller = startMainAndFetchRooms();
        MainActivity main = controller.get();
        shadowOf(main).callOnActivityResult(0, 1667, null);
        assertEquals(1, luckyOffers());
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's show callback notes the day
        shadowOf(main).callOnActivityResult(0, 1667, null);
        assertEquals(1, luckyOffers());

        // Another day, but the user has asked the robot once already: no offer.
        MMKV.defaultMMKV().encode("lastShowLuckyTime", 0L);
        Intent open = new Intent(main, ChatDetailActivity.class)
                .putExtra("ChatRootsBean", ChetRoomsIdMap.getRoomInfoByRoomType(3)).putExtra("keyWord", "运势");
        ChatDetailActivity room = Robolectric.buildActivity(ChatDetailActivity.class, open).setup().get();
        RecyclerView list = room.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        int shown = list.getAdapter().getItemCount();
        room.findViewById(R.id.send).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > shown);
        controller.pause().resume();
        runChatRoomsService();
        TestSupport.waitFor(() -> ChetRoomsIdMap.getRoomInfoByRoomType(3).getRobots().get(0).getRemainCount() == 2);
        shadowOf(main).callOnActivityResult(0, 1667, null);
        assertEquals(1, luckyOffers());
    }
}
