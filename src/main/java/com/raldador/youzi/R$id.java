/*
 * Holds a flat table of named int constants and nothing else: there is no state and no logic, only
 * a private constructor that keeps the class from being instantiated. Values are written sometimes
 * in decimal and sometimes in hexadecimal, but both are plain int literals, so 2131230720 and
 * 0x7f080000 are the same number. Every value lies between 0x7f080036 and 0x7f080ae4, so all
 * fields share the upper sixteen bits 0x7f08 and differ only in the lower half. Because each field
 * is a compile-time constant, other code that names one gets its number copied in when that code
 * is compiled.
 */
package com.raldador.youzi;

/**
 * Being final, the class cannot be extended, and with the private constructor at the bottom
 * nothing outside can create an instance, so fields are only ever reached statically as R$id.name.
 * The dollar sign is an ordinary identifier character in Java source, so the class name is written
 * with it wherever the class is referenced.
 */
public final class R$id {
    /**
     * 2131230774 minus the shared base 2131230720 is 54, so this value is 0x7f080036, the smallest
     * in the table; rewriting it from decimal to hex would not change what any reader of the field
     * sees.
     */
    public static final int accountGroup = 2131230774;
    /**
     * One more than the line above: 2131230775 is 0x7f080037. Neighbouring names often differ by
     * one, but the table does not guarantee it, since the next field jumps to 2131230802,
     * twenty-seven higher, so no field's value should be computed from another's.
     */
    public static final int accountNum = 2131230775;
    public static final int ad = 2131230802;
    /**
     * Reading a constant such as this one from another class does not cause R$id to be
     * initialized, because a reference to a constant variable is resolved at compile time to the
     * initializer's value rather than through a runtime field access.
     */
    public static final int aliPayGroup = 2131230830;
    /**
     * 2131231065 is 0x7f080159, and appNameText below it is 2131231070, or 0x7f08015e, five
     * higher; the two are neighbours by name but not by value.
     */
    public static final int appIcon = 2131231065;
    public static final int appNameText = 2131231070;
    /**
     * First field written in hex: 0x7f08017b is 2131231099 in decimal, above appNameText's
     * 2131231070 and below back's 0x7f080184, so decimal and hex lines interleave in one ascending
     * run. The case of hex digits has no effect on the value.
     */
    public static final int award_background=0x7f08017b;
    public static final int award_content=0x7f08017c;
    public static final int award_foreground=0x7f08017d;
    public static final int award_get=0x7f08017e;
    public static final int award_name=0x7f08017f;
    public static final int award_pic=0x7f080180;
    public static final int award_status=0x7f080181;
    public static final int award_term=0x7f080182;
    /**
     * Differs from award_background only by the underscore, yet is a separate identifier with a
     * separate value, 0x7f080183 against 0x7f08017b; using one in place of the other still
     * compiles but yields the other number.
     */
    public static final int awardbackground=0x7f080183;
    public static final int back=0x7f080184;
    /**
     * 2131231109 is 0x7f080185, falling exactly between back at 0x7f080184 and backRecHor at
     * 0x7f080186, so this decimal entry fills a slot in the same sequence as the hex entries
     * around it.
     */
    public static final int backGroup = 2131231109;
    public static final int backRecHor=0x7f080186;
    public static final int backRecVer=0x7f080187;
    public static final int backToTop=0x7f080188;
    /**
     * Any field here can serve as a case label in a switch, since its initializer is a constant
     * expression; the compiler rejects a switch whose labels repeat a value, so code switching
     * over several of these fields depends on their values being distinct.
     */
    public static final int background=0x7f080189;
    public static final int background2=0x7f08018a;
    public static final int banner_data_key=0x7f08018b;
    public static final int banner_pos_key=0x7f08018c;
    public static final int barrier=0x7f08018d;
    public static final int baseline=0x7f08018e;
    public static final int battery=0x7f08018f;
    public static final int beforeSearchGroup=0x7f080190;
    public static final int beginOnFirstDraw=0x7f080191;
    public static final int beginning=0x7f080192;
    public static final int beizi_ad_action=0x7f080193;
    public static final int beizi_ad_container=0x7f080194;
    public static final int beizi_ad_cover_image_container=0x7f080195;
    public static final int beizi_ad_cover_image_container_parent=0x7f080196;
    public static final int beizi_ad_logo=0x7f080197;
    public static final int beizi_close=0x7f080198;
    public static final int beizi_close_view=0x7f080199;
    public static final int beizi_media_view=0x7f08019a;
    public static final int beizi_right_view=0x7f08019b;
    public static final int beizi_root_container=0x7f08019c;
    public static final int bg=0x7f08019d;
    public static final int bgAnimation=0x7f08019e;
    /**
     * 2131231135 is 0x7f08019f, one above bgAnimation at 0x7f08019e and one below bgBrowse at
     * 0x7f0801a0.
     */
    public static final int bgBoxView = 2131231135;
    /**
     * Because the initializer is a constant expression, this field can also be used as an
     * annotation element value, which a non-final field or one set by a method call could not.
     */
    public static final int bgBrowse=0x7f0801a0;
    public static final int bgImg=0x7f0801a1;
    public static final int bgImg1=0x7f0801a2;
    public static final int bgImg2=0x7f0801a3;
    public static final int bgImg3=0x7f0801a4;
    public static final int bgRoom=0x7f0801a5;
    public static final int bgView=0x7f0801a6;
    public static final int blankBg=0x7f0801a7;
    public static final int blocking=0x7f0801a8;
    public static final int bold=0x7f0801a9;
    public static final int bottom=0x7f0801aa;
    public static final int bottomLayoutBg=0x7f0801ab;
    public static final int bottom_layout=0x7f0801ac;
    public static final int bounce=0x7f0801ad;
    public static final int boutiqueBgImg=0x7f0801ae;
    public static final int boutiqueImg=0x7f0801af;
    public static final int boutiqueImgSelected=0x7f0801b0;
    public static final int boutiqueSelectedGroup=0x7f0801b1;
    /**
     * 2131231154 is 0x7f0801b2, directly below boxOverTitle at 0x7f0801b3.
     */
    public static final int boxImg = 2131231154;
    public static final int boxOverTitle=0x7f0801b3;
    public static final int boxReceiveImg=0x7f0801b4;
    public static final int boxReceiveTitle=0x7f0801b5;
    public static final int btAdd=0x7f0801b6;
    /**
     * btAliPayEdit0 and btAliPayEdit1 are 2131231159 and 2131231160, that is 0x7f0801b7 and
     * 0x7f0801b8, sitting between btAdd at 0x7f0801b6 and btAllRead at 0x7f0801b9.
     */
    public static final int btAliPayEdit0 = 2131231159;
    public static final int btAliPayEdit1 = 2131231160;
    public static final int btAllRead=0x7f0801b9;
    public static final int btAwardArea=0x7f0801ba;
    /**
     * btBack through btBackExHistory run from 2131231163 to 2131231166, which is 0x7f0801bb to
     * 0x7f0801be, and btCancel continues the run at 0x7f0801bf.
     */
    public static final int btBack = 2131231163;
    public static final int btBackExConfirm = 2131231164;
    public static final int btBackExDetail = 2131231165;
    public static final int btBackExHistory = 2131231166;
    public static final int btCancel=0x7f0801bf;
    /**
     * 2131231168 is 0x7f0801c0, between btCancel at 0x7f0801bf and btCashOut at 0x7f0801c1.
     */
    public static final int btCancelFocus = 2131231168;
    public static final int btCashOut=0x7f0801c1;
    public static final int btCashOutRecord=0x7f0801c2;
    public static final int btClose=0x7f0801c3;
    /**
     * 2131231172 is 0x7f0801c4, between btClose at 0x7f0801c3 and btDebrisRuler at 0x7f0801c5.
     */
    public static final int btConfirmEx = 2131231172;
    public static final int btDebrisRuler=0x7f0801c5;
    public static final int btDelete=0x7f0801c6;
    public static final int btDeleteTopic=0x7f0801c7;
    public static final int btDeleteVideo=0x7f0801c8;
    public static final int btDoDebrisTask=0x7f0801c9;
    public static final int btDone=0x7f0801ca;
    /**
     * btExNumCopy through btFocus run from 2131231179 to 2131231183, i.e. 0x7f0801cb to
     * 0x7f0801cf, bracketed by btDone at 0x7f0801ca and btGameForum at 0x7f0801d0.
     */
    public static final int btExNumCopy = 2131231179;
    public static final int btExRecord = 2131231180;
    public static final int btExServer = 2131231181;
    public static final int btFinish = 2131231182;
    public static final int btFocus = 2131231183;
    public static final int btGameForum=0x7f0801d0;
    public static final int btGoCashOut=0x7f0801d1;
    public static final int btJumpToMain=0x7f0801d2;
    public static final int btLotteryRecord=0x7f0801d3;
    public static final int btLotteryRules=0x7f0801d4;
    public static final int btMessage=0x7f0801d5;
    public static final int btMore=0x7f0801d6;
    public static final int btNo=0x7f0801d7;
    /**
     * The four btObjectEdit fields hold 2131231192 to 2131231195, so btObjectEdit0 plus 2 equals
     * btObjectEdit2; that holds only because these four happen to be adjacent, and the same
     * arithmetic across other numbered names can fail.
     */
    public static final int btObjectEdit0 = 2131231192;
    public static final int btObjectEdit1 = 2131231193;
    public static final int btObjectEdit2 = 2131231194;
    public static final int btObjectEdit3 = 2131231195;
    public static final int btPlay=0x7f0801dc;
    public static final int btPost=0x7f0801dd;
    /**
     * btReInputEdit0 and btReInputEdit1 are 0x7f0801de and 0x7f0801df, and btReceive at 2131231200
     * is 0x7f0801e0, just before btSearch at 0x7f0801e1.
     */
    public static final int btReInputEdit0 = 2131231198;
    public static final int btReInputEdit1 = 2131231199;
    public static final int btReceive = 2131231200;
    public static final int btSearch=0x7f0801e1;
    public static final int btSelImageAlbum=0x7f0801e2;
    public static final int btSelVideoAlbum=0x7f0801e3;
    public static final int btShare=0x7f0801e4;
    public static final int btStartCapture=0x7f0801e5;
    public static final int btStartRecord=0x7f0801e6;
    public static final int btStopRecord=0x7f0801e7;
    public static final int btToGame=0x7f0801e8;
    public static final int btToUpload=0x7f0801e9;
    public static final int btTolottery=0x7f0801ea;
    /**
     * btVirtualEdit0 to btVirtualEdit3 hold 2131231211 to 2131231214, that is 0x7f0801eb to
     * 0x7f0801ee, between btTolottery at 0x7f0801ea and btYes at 0x7f0801ef.
     */
    public static final int btVirtualEdit0 = 2131231211;
    public static final int btVirtualEdit1 = 2131231212;
    public static final int btVirtualEdit2 = 2131231213;
    public static final int btVirtualEdit3 = 2131231214;
    public static final int btYes=0x7f0801ef;
    public static final int bt_layout=0x7f0801f0;
    /**
     * A different field from btNo: the underscore and letter case make a separate identifier, and
     * the values differ, 0x7f0801f1 here against 0x7f0801d7.
     */
    public static final int bt_no=0x7f0801f1;
    public static final int bt_yes=0x7f0801f2;
    public static final int btbefore=0x7f0801f3;
    public static final int btnCancel=0x7f0801f4;
    public static final int btnSubmit=0x7f0801f5;
    public static final int btn_cta=0x7f0801f6;
    public static final int btn_list_ad=0x7f0801f7;
    public static final int btn_listitem_creative=0x7f0801f8;
    public static final int btn_listitem_remove=0x7f0801f9;
    public static final int btn_listitem_stop=0x7f0801fa;
    public static final int btn_pause=0x7f0801fb;
    public static final int btn_play=0x7f0801fc;
    public static final int btn_recycle_ad=0x7f0801fd;
    public static final int btn_single_ad=0x7f0801fe;
    public static final int btn_stop=0x7f0801ff;
    public static final int btnow=0x7f080200;
    public static final int bubbleIndex=0x7f080201;
    public static final int bugButton=0x7f080202;
    public static final int button1=0x7f080203;
    public static final int button2=0x7f080204;
    public static final int buttonPanel=0x7f080205;
    public static final int buttonWelfare=0x7f080206;
    public static final int cache_measures=0x7f080207;
    public static final int calendarText=0x7f080208;
    /**
     * 2131231241 is 0x7f080209, between calendarText at 0x7f080208 and cancelBtn at 0x7f08020a.
     */
    public static final int calendarView = 2131231241;
    public static final int cancelBtn=0x7f08020a;
    public static final int cancelFollow=0x7f08020b;
    public static final int cancelText=0x7f08020c;
    public static final int cancel_action=0x7f08020d;
    public static final int cancel_button=0x7f08020e;
    public static final int cancel_tv=0x7f08020f;
    public static final int cardContent=0x7f080210;
    public static final int cardReward=0x7f080211;
    public static final int cardView=0x7f080212;
    public static final int card_number=0x7f080213;
    public static final int cashOutGearRecycleView=0x7f080214;
    public static final int cashOutTopBg=0x7f080215;
    public static final int cashOutViewFlipper=0x7f080216;
    public static final int cb_nm_express_feed_ad_audio_switch=0x7f080217;
    public static final int cb_nm_reward_video_audio_switch=0x7f080218;
    public static final int cb_nm_stream_audio_switch=0x7f080219;
    public static final int center=0x7f08021a;
    public static final int centerBottom=0x7f08021b;
    public static final int centerBottomCrop=0x7f08021c;
    public static final int centerCrop=0x7f08021d;
    public static final int centerInside=0x7f08021e;
    public static final int centerTop=0x7f08021f;
    public static final int centerTopCrop=0x7f080220;
    public static final int center_horizontal=0x7f080221;
    public static final int center_start=0x7f080222;
    public static final int center_vertical=0x7f080223;
    public static final int chain=0x7f080224;
    public static final int chains=0x7f080225;
    public static final int change=0x7f080226;
    public static final int changeBtn=0x7f080227;
    public static final int changeTitle=0x7f080228;
    public static final int change_brightness=0x7f080229;
    public static final int change_brightness_progress=0x7f08022a;
    public static final int change_position=0x7f08022b;
    public static final int change_position_current=0x7f08022c;
    public static final int change_position_progress=0x7f08022d;
    public static final int change_volume=0x7f08022e;
    public static final int change_volume_progress=0x7f08022f;
    /**
     * 2131231280 is 0x7f080230, one below channel_ad_logo at 0x7f080231.
     */
    public static final int channelText = 2131231280;
    public static final int channel_ad_logo=0x7f080231;
    public static final int chatBg=0x7f080232;
    public static final int chatContent=0x7f080233;
    public static final int chatGroup=0x7f080234;
    public static final int chatLine=0x7f080235;
    public static final int chatRoomLayout=0x7f080236;
    public static final int chatRoomLine=0x7f080237;
    public static final int chatRoomTab=0x7f080238;
    public static final int chatRoomView=0x7f080239;
    public static final int chatTab=0x7f08023a;
    public static final int chatView=0x7f08023b;
    public static final int chatViewPager=0x7f08023c;
    public static final int checkBox=0x7f08023d;
    /**
     * Java names are case-sensitive, so checkBox and checkbox are two fields with two values,
     * 0x7f08023d and 0x7f08023e; a typo in case picks the other one without any compiler error.
     */
    public static final int checkbox=0x7f08023e;
    public static final int checked=0x7f08023f;
    public static final int chip=0x7f080240;
    public static final int chip1=0x7f080241;
    public static final int chip2=0x7f080242;
    public static final int chip3=0x7f080243;
    public static final int chip_group=0x7f080244;
    public static final int chronometer=0x7f080245;
    /**
     * Values follow the text of the names, not the number in them: circle1 is 0x7f080246, circle10
     * is 0x7f080247 and circle2 is 0x7f080248. Computing circleN as circle1 plus N minus 1
     * therefore gives circle10 for N equal to 2.
     */
    public static final int circle1=0x7f080246;
    public static final int circle10=0x7f080247;
    public static final int circle2=0x7f080248;
    public static final int circle3=0x7f080249;
    public static final int circle4=0x7f08024a;
    public static final int circle5=0x7f08024b;
    public static final int circle6=0x7f08024c;
    public static final int circle7=0x7f08024d;
    public static final int circle8=0x7f08024e;
    public static final int circle9=0x7f08024f;
    public static final int circle_center=0x7f080250;
    public static final int clamp=0x7f080251;
    public static final int clarity=0x7f080252;
    public static final int classifyImg=0x7f080253;
    public static final int classifyName=0x7f080254;
    public static final int classifyRecyclerView=0x7f080255;
    public static final int classifyTitle=0x7f080256;
    public static final int clearHistoryText=0x7f080257;
    public static final int clear_text=0x7f080258;
    public static final int click_container=0x7f080259;
    public static final int clip_horizontal=0x7f08025a;
    public static final int clip_vertical=0x7f08025b;
    public static final int clockwise=0x7f08025c;
    public static final int close=0x7f08025d;
    public static final int closeAwardImg=0x7f08025e;
    public static final int closeBtn=0x7f08025f;
    public static final int closeDebrisImg=0x7f080260;
    public static final int closeInScreen=0x7f080261;
    public static final int closeUI=0x7f080262;
    public static final int closeUI_hor=0x7f080263;
    public static final int close_iv=0x7f080264;
    public static final int coinRecordRecycleView=0x7f080265;
    public static final int collapseActionView=0x7f080266;
    public static final int column=0x7f080267;
    public static final int column_reverse=0x7f080268;
    public static final int commentBg=0x7f080269;
    public static final int commentText=0x7f08026a;
    public static final int compactSquareLayout=0x7f08026b;
    public static final int companyNameText=0x7f08026c;
    public static final int completeBtn=0x7f08026d;
    public static final int complete_container=0x7f08026e;
    public static final int completed=0x7f08026f;
    public static final int confirmBtn=0x7f080270;
    public static final int confirm_button=0x7f080271;
    public static final int confirm_tv=0x7f080272;
    public static final int cons1=0x7f080273;
    public static final int container=0x7f080274;
    public static final int content=0x7f080275;
    public static final int content1=0x7f080276;
    public static final int content2=0x7f080277;
    public static final int contentLayout=0x7f080278;
    public static final int contentPanel=0x7f080279;
    public static final int contentText=0x7f08027a;
    public static final int content_container=0x7f08027b;
    public static final int contiguous=0x7f08027c;
    /**
     * 2131231357 is 0x7f08027d, between contiguous at 0x7f08027c and contractUsIcon at 0x7f08027e.
     */
    public static final int contractUsBg = 2131231357;
    public static final int contractUsIcon=0x7f08027e;
    public static final int contractUsRight=0x7f08027f;
    public static final int contractUsText=0x7f080280;
    public static final int coordinator=0x7f080281;
    public static final int cos=0x7f080282;
    public static final int counterclockwise=0x7f080283;
    public static final int coupon=0x7f080284;
    /**
     * currencyGroup and currencyText are 2131231365 and 2131231366, or 0x7f080285 and 0x7f080286,
     * following coupon at 0x7f080284.
     */
    public static final int currencyGroup = 2131231365;
    public static final int currencyText = 2131231366;
    public static final int custom=0x7f080287;
    public static final int customPanel=0x7f080288;
    /**
     * 2131231369 is 0x7f080289, between customPanel at 0x7f080288 and custom_container at
     * 0x7f08028a.
     */
    public static final int customProgressBar = 2131231369;
    public static final int custom_container=0x7f08028a;
    public static final int cut=0x7f08028b;
    public static final int dailyLabel=0x7f08028c;
    /**
     * 2131231373 is 0x7f08028d; dailyRelativeLayout takes 0x7f08028e and dailyTitle, written in
     * decimal as 2131231375, takes 0x7f08028f.
     */
    public static final int dailyRecyclerView = 2131231373;
    public static final int dailyRelativeLayout=0x7f08028e;
    public static final int dailyTitle = 2131231375;
    public static final int dash_line=0x7f080290;
    public static final int date=0x7f080291;
    public static final int date_picker_actions=0x7f080292;
    public static final int day=0x7f080293;
    public static final int debrisBg=0x7f080294;
    /**
     * The debris entries written in decimal slot into the hex run: debrisBtn is 0x7f080295,
     * debrisFgIv 0x7f080299, debrisLabel 0x7f08029b, debrisNumSw 0x7f08029e and debrisRecyclerView
     * 0x7f0802a0.
     */
    public static final int debrisBtn = 2131231381;
    public static final int debrisCardView = 2131231382;
    public static final int debrisDesText=0x7f080297;
    public static final int debrisFg=0x7f080298;
    public static final int debrisFgIv = 2131231385;
    public static final int debrisImg=0x7f08029a;
    public static final int debrisLabel = 2131231387;
    public static final int debrisMatrixBg=0x7f08029c;
    public static final int debrisNumBubble=0x7f08029d;
    public static final int debrisNumSw = 2131231390;
    public static final int debrisNumText=0x7f08029f;
    public static final int debrisRecyclerView = 2131231392;
    public static final int debrisText=0x7f0802a1;
    public static final int debrisTitleText=0x7f0802a2;
    public static final int debris_task_bg=0x7f0802a3;
    public static final int debris_task_progress_bg=0x7f0802a4;
    public static final int decelerate=0x7f0802a5;
    public static final int decelerateAndComplete=0x7f0802a6;
    public static final int decor_content_parent=0x7f0802a7;
    public static final int default_activity_button=0x7f0802a8;
    public static final int delete=0x7f0802a9;
    public static final int deleteIcon=0x7f0802aa;
    public static final int deltaRelative=0x7f0802ab;
    public static final int dependency_ordering=0x7f0802ac;
    public static final int desTitle=0x7f0802ad;
    public static final int desc=0x7f0802ae;
    public static final int design_bottom_sheet=0x7f0802af;
    public static final int design_menu_item_action_area=0x7f0802b0;
    public static final int design_menu_item_action_area_stub=0x7f0802b1;
    public static final int design_menu_item_text=0x7f0802b2;
    public static final int design_navigation_view=0x7f0802b3;
    public static final int detailAddress=0x7f0802b4;
    /**
     * 2131231413 is 0x7f0802b5, between detailAddress at 0x7f0802b4 and detailAddressText at
     * 0x7f0802b6.
     */
    public static final int detailAddressEdit = 2131231413;
    public static final int detailAddressText=0x7f0802b6;
    public static final int details=0x7f0802b7;
    public static final int dialog_button=0x7f0802b8;
    public static final int diandian1=0x7f0802b9;
    public static final int diandian2=0x7f0802ba;
    public static final int diandian3=0x7f0802bb;
    public static final int dimensions=0x7f0802bc;
    public static final int direct=0x7f0802bd;
    public static final int disAgreePrivacyPolicyBt=0x7f0802be;
    public static final int disableHome=0x7f0802bf;
    public static final int disablePostScroll=0x7f0802c0;
    public static final int disableScroll=0x7f0802c1;
    public static final int disjoint=0x7f0802c2;
    public static final int divideLine=0x7f0802c3;
    public static final int divide_1=0x7f0802c4;
    public static final int divide_2=0x7f0802c5;
    public static final int dividerLine=0x7f0802c6;
    public static final int doubleText=0x7f0802c7;
    public static final int down=0x7f0802c8;
    public static final int download_confirm_close=0x7f0802c9;
    public static final int download_confirm_confirm=0x7f0802ca;
    public static final int download_confirm_content=0x7f0802cb;
    public static final int download_confirm_holder=0x7f0802cc;
    public static final int download_confirm_progress_bar=0x7f0802cd;
    public static final int download_confirm_reload_button=0x7f0802ce;
    public static final int download_confirm_root=0x7f0802cf;
    public static final int dragDown=0x7f0802d0;
    public static final int dragEnd=0x7f0802d1;
    public static final int dragLeft=0x7f0802d2;
    public static final int dragRight=0x7f0802d3;
    public static final int dragStart=0x7f0802d4;
    public static final int dragUp=0x7f0802d5;
    public static final int dropdown_menu=0x7f0802d6;
    public static final int duration=0x7f0802d7;
    public static final int easeIn=0x7f0802d8;
    public static final int easeInOut=0x7f0802d9;
    public static final int easeOut=0x7f0802da;
    public static final int edit=0x7f0802db;
    public static final int editImg=0x7f0802dc;
    public static final int editInfo=0x7f0802dd;
    public static final int editPost=0x7f0802de;
    public static final int editText1=0x7f0802df;
    public static final int editText2=0x7f0802e0;
    public static final int edit_query=0x7f0802e1;
    public static final int elastic=0x7f0802e2;
    public static final int end=0x7f0802e3;
    public static final int endInside=0x7f0802e4;
    public static final int endToStart=0x7f0802e5;
    public static final int end_padder=0x7f0802e6;
    public static final int enterAlways=0x7f0802e7;
    public static final int enterAlwaysCollapsed=0x7f0802e8;
    public static final int error=0x7f0802e9;
    public static final int errorPage=0x7f0802ea;
    public static final int exAccountBg=0x7f0802eb;
    /**
     * exAccountEdit0 through exAccountNum hold 2131231468 to 2131231471, that is 0x7f0802ec to
     * 0x7f0802ef, after exAccountBg at 0x7f0802eb.
     */
    public static final int exAccountEdit0 = 2131231468;
    public static final int exAccountEdit1 = 2131231469;
    public static final int exAccountGroup = 2131231470;
    public static final int exAccountNum = 2131231471;
    public static final int exAccountTip=0x7f0802f0;
    public static final int exAccountTitle=0x7f0802f1;
    public static final int exAliPayBg=0x7f0802f2;
    /**
     * exAliPayContent0 through exAliPayGroup cover 0x7f0802f3 to 0x7f0802f7, so the two Content,
     * two Edit and one Group fields form one run ahead of exAliPayTitle0 at 0x7f0802f8.
     */
    public static final int exAliPayContent0 = 2131231475;
    public static final int exAliPayContent1 = 2131231476;
    public static final int exAliPayEdit0 = 2131231477;
    public static final int exAliPayEdit1 = 2131231478;
    public static final int exAliPayGroup = 2131231479;
    public static final int exAliPayTitle0=0x7f0802f8;
    public static final int exAliPayTitle1=0x7f0802f9;
    public static final int exConfirmBg=0x7f0802fa;
    /**
     * 2131231483 is 0x7f0802fb; the exConfirm and exGood fields below alternate between decimal
     * and hex yet climb by one each line up to exGoodValue at 0x7f080302.
     */
    public static final int exConfirmLastCoin = 2131231483;
    public static final int exConfirmValue = 2131231484;
    public static final int exGoodDes = 2131231485;
    public static final int exGoodDesBg=0x7f0802fe;
    public static final int exGoodImg = 2131231487;
    public static final int exGoodNum=0x7f080300;
    public static final int exGoodTitle = 2131231489;
    public static final int exGoodValue = 2131231490;
    public static final int exObjectBg=0x7f080303;
    /**
     * exObjectContent0 to exObjectContent3 hold 0x7f080304 to 0x7f080307, directly after
     * exObjectBg at 0x7f080303.
     */
    public static final int exObjectContent0 = 2131231492;
    public static final int exObjectContent1 = 2131231493;
    public static final int exObjectContent2 = 2131231494;
    public static final int exObjectContent3 = 2131231495;
    /**
     * exObjectEdit0 to exObjectEdit3 follow at 0x7f080308 to 0x7f08030b, so Content3 and Edit0 are
     * also one apart.
     */
    public static final int exObjectEdit0 = 2131231496;
    public static final int exObjectEdit1 = 2131231497;
    public static final int exObjectEdit2 = 2131231498;
    public static final int exObjectEdit3 = 2131231499;
    /**
     * 2131231500 is 0x7f08030c, between exObjectEdit3 and exObjectTitle0 at 0x7f08030d.
     */
    public static final int exObjectGroup = 2131231500;
    public static final int exObjectTitle0=0x7f08030d;
    public static final int exObjectTitle1=0x7f08030e;
    public static final int exObjectTitle2=0x7f08030f;
    public static final int exObjectTitle3=0x7f080310;
    public static final int exOrderBg=0x7f080311;
    public static final int exOrderHelpTip=0x7f080312;
    public static final int exOrderItemBg=0x7f080313;
    /**
     * 2131231508 is 0x7f080314; exOrderTime at 2131231510 is 0x7f080316, with exOrderState in hex
     * at 0x7f080315 between them.
     */
    public static final int exOrderNum = 2131231508;
    public static final int exOrderState=0x7f080315;
    public static final int exOrderTime = 2131231510;
    public static final int exRecordRecycleView = 2131231511;
    public static final int exResultImg = 2131231512;
    public static final int exResultMsg = 2131231513;
    public static final int exVirtualBg=0x7f08031a;
    /**
     * exVirtualContent0 through exVirtualGroup run from 0x7f08031b to 0x7f080323 across nine
     * decimal lines, ahead of exVirtualTitle0 at 0x7f080324.
     */
    public static final int exVirtualContent0 = 2131231515;
    public static final int exVirtualContent1 = 2131231516;
    public static final int exVirtualContent2 = 2131231517;
    public static final int exVirtualContent3 = 2131231518;
    public static final int exVirtualEdit0 = 2131231519;
    public static final int exVirtualEdit1 = 2131231520;
    public static final int exVirtualEdit2 = 2131231521;
    public static final int exVirtualEdit3 = 2131231522;
    public static final int exVirtualGroup = 2131231523;
    public static final int exVirtualTitle0=0x7f080324;
    public static final int exVirtualTitle1=0x7f080325;
    public static final int exVirtualTitle2=0x7f080326;
    public static final int exVirtualTitle3=0x7f080327;
    /**
     * 2131231528 is 0x7f080328, just before exitBtn at 0x7f080329.
     */
    public static final int exchange = 2131231528;
    public static final int exitBtn=0x7f080329;
    public static final int exitUntilCollapsed=0x7f08032a;
    public static final int exitbtn=0x7f08032b;
    public static final int exo_ad_overlay=0x7f08032c;
    public static final int exo_artwork=0x7f08032d;
    public static final int exo_buffering=0x7f08032e;
    public static final int exo_content_frame=0x7f08032f;
    public static final int exo_controller=0x7f080330;
    public static final int exo_controller_placeholder=0x7f080331;
    public static final int exo_duration=0x7f080332;
    public static final int exo_error_message=0x7f080333;
    public static final int exo_ffwd=0x7f080334;
    public static final int exo_next=0x7f080335;
    public static final int exo_overlay=0x7f080336;
    public static final int exo_pause=0x7f080337;
    public static final int exo_play=0x7f080338;
    public static final int exo_position=0x7f080339;
    public static final int exo_prev=0x7f08033a;
    public static final int exo_progress=0x7f08033b;
    public static final int exo_progress_placeholder=0x7f08033c;
    public static final int exo_repeat_toggle=0x7f08033d;
    public static final int exo_rew=0x7f08033e;
    public static final int exo_shuffle=0x7f08033f;
    public static final int exo_shutter=0x7f080340;
    public static final int exo_subtitles=0x7f080341;
    public static final int exo_track_selection_view=0x7f080342;
    public static final int exo_vr=0x7f080343;
    public static final int expand_activities_button=0x7f080344;
    public static final int expanded_menu=0x7f080345;
    public static final int express_container=0x7f080346;
    public static final int fade=0x7f080347;
    public static final int fans=0x7f080348;
    public static final int fansGroup=0x7f080349;
    public static final int fansNum=0x7f08034a;
    public static final int fansRecycler=0x7f08034b;
    public static final int favorite2=0x7f08034c;
    public static final int favorite_back=0x7f08034d;
    public static final int favorite_midline=0x7f08034e;
    public static final int feed_container=0x7f08034f;
    public static final int feed_list=0x7f080350;
    public static final int feed_unit_id=0x7f080351;
    public static final int fgBtSel=0x7f080352;
    public static final int fill=0x7f080353;
    public static final int fill_horizontal=0x7f080354;
    public static final int fill_vertical=0x7f080355;
    public static final int filled=0x7f080356;
    public static final int findBottomLayout=0x7f080357;
    public static final int findBottomProgressBar=0x7f080358;
    public static final int findBottomTvLoadMore=0x7f080359;
    public static final int findHeadLayout=0x7f08035a;
    public static final int findSwipeRefreshLayout=0x7f08035b;
    public static final int first=0x7f08035c;
    public static final int firstBg=0x7f08035d;
    public static final int firstHeadImg=0x7f08035e;
    public static final int firstHeadImgBg=0x7f08035f;
    public static final int firstPointText=0x7f080360;
    public static final int firstUserName=0x7f080361;
    public static final int firstView=0x7f080362;
    public static final int fit=0x7f080363;
    public static final int fitCenter=0x7f080364;
    public static final int fitEnd=0x7f080365;
    public static final int fitStart=0x7f080366;
    public static final int fitToContents=0x7f080367;
    public static final int fitXY=0x7f080368;
    public static final int fixed=0x7f080369;
    public static final int fixed_height=0x7f08036a;
    public static final int fixed_width=0x7f08036b;
    public static final int flContainer=0x7f08036c;
    /**
     * 2131231597 is 0x7f08036d, after flContainer at 0x7f08036c.
     */
    public static final int fl_autograph = 2131231597;
    public static final int fl_avatar = 2131231598;
    public static final int fl_avatar_frame=0x7f08036f;
    public static final int fl_birthday = 2131231600;
    public static final int fl_city = 2131231601;
    public static final int fl_constellation = 2131231602;
    public static final int fl_dialog_content=0x7f080373;
    public static final int fl_head_portrait = 2131231604;
    public static final int fl_lock=0x7f080375;
    public static final int fl_name = 2131231606;
    /**
     * 2131231608 is 0x7f080378, two above fl_name at 0x7f080376, and no field in this class holds
     * 0x7f080377, so adjacent names here are not adjacent values.
     */
    public static final int fl_sex = 2131231608;
    /**
     * 2131231663 is 0x7f0803af, fifty-five above fl_sex, so the strict one-per-line run of the
     * earlier fields does not continue from this point.
     */
    public static final int getCurrencyCount = 2131231663;
    /**
     * 2131231674 is 0x7f0803ba, and giftNumTv at 2131231677 is 0x7f0803bd, three apart despite
     * sitting on consecutive lines.
     */
    public static final int giftNumGroup = 2131231674;
    public static final int giftNumTv = 2131231677;
    public static final int giftsRecyclerView = 2131231678;
    public static final int goodsRecyclerView = 2131231682;
    /**
     * 2131231734 is 0x7f0803f6.
     */
    public static final int image_back = 2131231734;
    public static final int image_frame_top = 2131231737;
    public static final int image_head_frame = 2131231738;
    public static final int image_icon = 2131231739;
    /**
     * 2131231794 is 0x7f080432.
     */
    public static final int ivTipClickHand = 2131231794;
    /**
     * 2131232389 is 0x7f080685, 595 above ivTipClickHand on the line before.
     */
    public static final int label = 2131232389;
    public static final int lastPointNum = 2131232395;
    public static final int limitedTime = 2131232429;
    public static final int listGroup = 2131232438;
    public static final int messageContent = 2131232666;
    public static final int messageTime = 2131232670;
    public static final int messageTitle = 2131232671;
    public static final int noRecord = 2131232746;
    public static final int noviceDoubleImg = 2131232770;
    public static final int noviceGroup = 2131232771;
    public static final int noviceRecyclerView = 2131232772;
    public static final int objectGroup = 2131232779;
    public static final int phoneNumEdit = 2131232826;
    public static final int playerGamesRecycler = 2131232832;
    public static final int playerHeadImg = 2131232833;
    public static final int playerName = 2131232834;
    public static final int point = 2131232835;
    public static final int privacyPolicyBg = 2131232849;
    /**
     * 2131232885 is 0x7f080875.
     */
    public static final int progressBarDebrisTask = 2131232885;
    public static final int progressGroup = 2131232891;
    public static final int progressText = 2131232892;
    public static final int progressTv = 2131232893;
    public static final int receive = 2131232922;
    /**
     * 2131232951 is 0x7f0808b7.
     */
    public static final int recycler_view = 2131232951;
    public static final int serialText = 2131233056;
    public static final int shoppingBg = 2131233071;
    public static final int signRecyclerView = 2131233124;
    public static final int sure = 2131233181;
    public static final int sureBtn = 2131233182;
    public static final int tabRecyclerView = 2131233194;
    public static final int taskBtn = 2131233207;
    public static final int taskGroup = 2131233210;
    public static final int text_autograph = 2131233234;
    public static final int text_birthday = 2131233235;
    public static final int text_city = 2131233236;
    public static final int text_constellation = 2131233237;
    public static final int text_explain = 2131233239;
    public static final int text_head_explain = 2131233241;
    public static final int text_name = 2131233248;
    public static final int text_relationship = 2131233249;
    public static final int text_sex = 2131233250;
    public static final int text_tip_name = 2131233251;
    public static final int time = 2131233269;
    /**
     * 2131233278 is 0x7f0809fe. From this field down to the last one the values rise by exactly
     * one per line, 231 fields ending at 2131233508.
     */
    public static final int titleBg = 2131233278;
    public static final int titleCoinRecord = 2131233279;
    /**
     * 2131233280 is 0x7f080a00, two above titleBg.
     */
    public static final int titleDividerNoCustom = 2131233280;
    public static final int titleImg = 2131233281;
    public static final int titleLayout = 2131233282;
    public static final int titleText = 2131233283;
    public static final int titleView = 2131233284;
    public static final int title_bar = 2131233285;
    public static final int title_template = 2131233286;
    public static final int tk_animation = 2131233287;
    public static final int tk_node = 2131233288;
    public static final int to_play_game = 2131233289;
    public static final int toastTextView = 2131233290;
    public static final int toggle = 2131233291;
    public static final int toolImg = 2131233292;
    public static final int toolLayout = 2131233293;
    public static final int toolText = 2131233294;
    public static final int toolView = 2131233295;
    public static final int toolsRecycler = 2131233296;
    public static final int top = 2131233297;
    public static final int topBg = 2131233298;
    public static final int topImg = 2131233299;
    public static final int topPaddingView = 2131233300;
    public static final int topPanel = 2131233301;
    public static final int topicContent = 2131233302;
    public static final int topicRoot = 2131233303;
    public static final int toplist = 2131233304;
    public static final int totalAdNum = 2131233305;
    public static final int totalTimeNum = 2131233306;
    public static final int touch_outside = 2131233307;
    public static final int transitionToEnd = 2131233308;
    public static final int transitionToStart = 2131233309;
    public static final int transition_current_scene = 2131233310;
    public static final int transition_layout_save = 2131233311;
    public static final int transition_position = 2131233312;
    public static final int transition_scene_layoutid_cache = 2131233313;
    public static final int transition_transform = 2131233314;
    public static final int treasureChestImg = 2131233315;
    public static final int triangle = 2131233316;
    public static final int tt_ad_logo = 2131233317;
    public static final int tt_appdownloader_action = 2131233318;
    public static final int tt_appdownloader_desc = 2131233319;
    public static final int tt_appdownloader_download_progress = 2131233320;
    public static final int tt_appdownloader_download_progress_new = 2131233321;
    public static final int tt_appdownloader_download_size = 2131233322;
    public static final int tt_appdownloader_download_status = 2131233323;
    public static final int tt_appdownloader_download_success = 2131233324;
    public static final int tt_appdownloader_download_success_size = 2131233325;
    public static final int tt_appdownloader_download_success_status = 2131233326;
    public static final int tt_appdownloader_download_text = 2131233327;
    public static final int tt_appdownloader_icon = 2131233328;
    public static final int tt_appdownloader_root = 2131233329;
    public static final int tt_mediation_admob_developer_view_root_tag_key = 2131233330;
    public static final int tt_mediation_admob_developer_view_tag_key = 2131233331;
    public static final int tt_mediation_gdt_developer_view_logo_tag_key = 2131233332;
    public static final int tt_mediation_gdt_developer_view_root_tag_key = 2131233333;
    public static final int tt_mediation_gdt_developer_view_tag_key = 2131233334;
    public static final int tt_mediation_mtg_ad_choice = 2131233335;
    public static final int tv = 2131233336;
    public static final int tv1 = 2131233337;
    public static final int tv2 = 2131233338;
    public static final int tv3 = 2131233339;
    public static final int tv4 = 2131233340;
    public static final int tv5 = 2131233341;
    /**
     * 2131233342 is 0x7f080a3e, in the one-per-line run that starts at titleBg.
     */
    public static final int tvActionTitle = 2131233342;
    public static final int tvAlreadyCashNum = 2131233343;
    public static final int tvCashOuMoney = 2131233344;
    public static final int tvCashOuTime = 2131233345;
    public static final int tvCashOutMessage = 2131233346;
    public static final int tvCashOutResult = 2131233347;
    public static final int tvCashOutTitle = 2131233348;
    public static final int tvDayNum = 2131233349;
    public static final int tvDebrisTaskDes = 2131233350;
    public static final int tvGameForum = 2131233351;
    public static final int tvGetDebris = 2131233352;
    public static final int tvIconDes = 2131233353;
    public static final int tvLoadingError = 2131233354;
    public static final int tvLookOtherGame = 2131233355;
    public static final int tvMore = 2131233356;
    public static final int tvMyCash = 2131233357;
    public static final int tvMyCoin = 2131233358;
    public static final int tvNoImageTip = 2131233359;
    public static final int tvNoVideoTip = 2131233360;
    public static final int tvOpenDate = 2131233361;
    public static final int tvPhase = 2131233362;
    public static final int tvPostGame = 2131233363;
    public static final int tvPostTopic = 2131233364;
    public static final int tvRecord = 2131233365;
    public static final int tvRecordTime = 2131233366;
    public static final int tvRetry = 2131233367;
    public static final int tvSimpleRuler = 2131233368;
    public static final int tvStartCapture = 2131233369;
    public static final int tvStartRecord = 2131233370;
    public static final int tvTicketNum = 2131233371;
    public static final int tvTip = 2131233372;
    public static final int tvTipCoinRec = 2131233373;
    public static final int tvTitle = 2131233374;
    public static final int tvTitleCashOut = 2131233375;
    public static final int tvToLottery = 2131233376;
    public static final int tvWeChatCashOut = 2131233377;
    /**
     * 2131233378 is 0x7f080a62.
     */
    public static final int tv_app_detail = 2131233378;
    public static final int tv_app_developer = 2131233379;
    public static final int tv_app_name = 2131233380;
    public static final int tv_app_privacy = 2131233381;
    public static final int tv_app_version = 2131233382;
    public static final int tv_clarity = 2131233383;
    public static final int tv_content = 2131233384;
    public static final int tv_continue_ask = 2131233385;
    public static final int tv_continue_tip = 2131233386;
    public static final int tv_curr_time = 2131233387;
    public static final int tv_dialog_cancel = 2131233388;
    public static final int tv_dialog_ok = 2131233389;
    public static final int tv_download_file_name = 2131233390;
    public static final int tv_empty = 2131233391;
    public static final int tv_error = 2131233392;
    public static final int tv_give_up = 2131233393;
    public static final int tv_listitem_ad_desc = 2131233394;
    public static final int tv_listitem_ad_source = 2131233395;
    public static final int tv_listitem_ad_title = 2131233396;
    public static final int tv_load_more_tip = 2131233397;
    public static final int tv_message = 2131233398;
    public static final int tv_nm_express_feed_ad_check_info = 2131233399;
    public static final int tv_nm_express_feed_ad_desc = 2131233400;
    public static final int tv_nm_express_feed_ad_name = 2131233401;
    public static final int tv_nm_land_page_title = 2131233402;
    public static final int tv_nm_reward_video_close = 2131233403;
    public static final int tv_nm_reward_video_count_down = 2131233404;
    public static final int tv_nm_reward_video_desc = 2131233405;
    public static final int tv_nm_reward_video_download = 2131233406;
    public static final int tv_nm_reward_video_name = 2131233407;
    public static final int tv_nm_reward_video_tip = 2131233408;
    public static final int tv_nm_splash_count_down = 2131233409;
    public static final int tv_nm_stream_count_down = 2131233410;
    public static final int tv_percent = 2131233411;
    public static final int tv_permission_description = 2131233412;
    public static final int tv_permission_title = 2131233413;
    public static final int tv_retry = 2131233414;
    public static final int tv_skip = 2131233415;
    public static final int tv_source_desc_layout = 2131233416;
    public static final int tv_start = 2131233417;
    public static final int tv_sys_time = 2131233418;
    public static final int tv_time = 2131233419;
    public static final int tv_title = 2131233420;
    public static final int tv_total_time = 2131233421;
    public static final int type_16_9 = 2131233422;
    public static final int type_4_3 = 2131233423;
    public static final int type_center_crop = 2131233424;
    public static final int type_default = 2131233425;
    public static final int type_match_parent = 2131233426;
    public static final int type_original = 2131233427;
    public static final int ultimatePrize = 2131233428;
    public static final int unCompleteGroup = 2131233429;
    public static final int unCompletePosition = 2131233430;
    public static final int unReceive = 2131233431;
    public static final int unReceiveGroup = 2131233432;
    public static final int unReceivePosition = 2131233433;
    public static final int unchecked = 2131233434;
    public static final int uniform = 2131233435;
    public static final int unlabeled = 2131233436;
    public static final int unreadNum = 2131233437;
    public static final int unreadNumSelected = 2131233438;
    public static final int up = 2131233439;
    public static final int updateMessage = 2131233440;
    public static final int updateTime = 2131233441;
    public static final int updateTitle = 2131233442;
    public static final int updateVersionBg = 2131233443;
    public static final int use = 2131233444;
    public static final int useLogo = 2131233445;
    public static final int userBg = 2131233446;
    public static final int userHeadImg = 2131233447;
    public static final int userLevel = 2131233448;
    public static final int userName = 2131233449;
    public static final int userNameEdit = 2131233450;
    public static final int userNameText = 2131233451;
    public static final int userPolicyBg = 2131233452;
    public static final int userPolicyIcon = 2131233453;
    public static final int userPolicyRight = 2131233454;
    public static final int userPolicyText = 2131233455;
    public static final int user_name = 2131233456;
    public static final int valueText = 2131233457;
    public static final int verifyMessage = 2131233458;
    public static final int verifyTitle = 2131233459;
    public static final int versionText = 2131233460;
    public static final int version_name = 2131233461;
    public static final int vertical = 2131233462;
    public static final int videoCardView = 2131233463;
    public static final int videoImgGroup = 2131233464;
    /**
     * Not the same field as video_player five lines down: the values are 2131233465 and
     * 2131233470, so the spelling chosen decides which number a caller gets.
     */
    public static final int videoPlayer = 2131233465;
    public static final int videoPreviewGroup = 2131233466;
    public static final int video_btn_container = 2131233467;
    public static final int video_cover = 2131233468;
    public static final int video_decoder_gl_surface_view = 2131233469;
    public static final int video_player = 2131233470;
    public static final int view = 2131233471;
    public static final int view0 = 2131233472;
    public static final int view1 = 2131233473;
    public static final int view2 = 2131233474;
    public static final int view3 = 2131233475;
    public static final int viewPager = 2131233476;
    public static final int view_offset_helper = 2131233477;
    public static final int virtualGroup = 2131233478;
    public static final int visible = 2131233479;
    public static final int vv_nm_splash_video = 2131233480;
    public static final int wait_start = 2131233481;
    public static final int warningInfo = 2131233482;
    public static final int warningTitle = 2131233483;
    public static final int weChat = 2131233484;
    public static final int weChatGroup = 2131233485;
    public static final int webRootView = 2131233486;
    /**
     * webView is 2131233487 and web_view two lines below is 2131233489; they differ only by case
     * and an underscore but hold different values.
     */
    public static final int webView = 2131233487;
    public static final int webViewContainer = 2131233488;
    public static final int web_view = 2131233489;
    public static final int wechatBg = 2131233490;
    public static final int wechatText = 2131233491;
    public static final int when_playing = 2131233492;
    public static final int winAwardImg = 2131233493;
    public static final int winDebrisImg1 = 2131233494;
    public static final int winDebrisImg2 = 2131233495;
    public static final int winTreasureChestImg = 2131233496;
    public static final int withText = 2131233497;
    public static final int withdrawText = 2131233498;
    public static final int withinBounds = 2131233499;
    public static final int wrap = 2131233500;
    public static final int wrap_content = 2131233501;
    public static final int writePostBtn = 2131233502;
    public static final int wv_nm_land_page_web = 2131233503;
    public static final int xianWanImg = 2131233504;
    public static final int year = 2131233505;
    public static final int zero_corner_chip = 2131233506;
    public static final int zoom = 2131233507;
    /**
     * 2131233508 is 0x7f080ae4, the largest value in the table; it is still below
     * Integer.MAX_VALUE, 2147483647, so every field is positive, whereas a hex literal of
     * 0x80000000 or more would be a negative int.
     */
    public static final int zoom_button_sure = 2131233508;

    /**
     * Declaring this empty private constructor removes the implicit public one, so no instance of
     * R$id can be created from outside the class, and nothing inside the class calls it.
     */
    private R$id() {
    }
}
