package com.raldador.youzi;

/**
 * View id constants, one per name, in ascending value order that follows the name order. Every
 * field with an initializer is a compile-time constant, so code compiled against this class holds
 * a copy of the number rather than a read of the field. Changing a value here does not reach
 * callers until they are recompiled.
 */
public final class R$id {
    /**
     * Consecutive names differ by one. For example, award_background is 0x7f08017b and
     * award_content is 0x7f08017c. Any edit must keep values unique and keep the ascending order.
     */
    public static final int award_background=0x7f08017b;
    public static final int award_content=0x7f08017c;
    public static final int award_foreground=0x7f08017d;
    public static final int award_get=0x7f08017e;
    public static final int award_name=0x7f08017f;
    public static final int award_pic=0x7f080180;
    public static final int award_status=0x7f080181;
    public static final int award_term=0x7f080182;
    public static final int awardbackground=0x7f080183;
    public static final int back=0x7f080184;
    /**
     * A field with no initializer is a blank final, not a constant variable. Its value is read at
     * run time instead of being copied into callers, and it cannot serve as a switch case label.
     * This applies to every uninitialized field in the class, not just this one.
     */
    public static final int backGroup;
    public static final int backRecHor=0x7f080186;
    public static final int backRecVer=0x7f080187;
    public static final int backToTop=0x7f080188;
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
    public static final int bgBoxView;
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
    public static final int boxImg;
    public static final int boxOverTitle=0x7f0801b3;
    public static final int boxReceiveImg=0x7f0801b4;
    public static final int boxReceiveTitle=0x7f0801b5;
    public static final int btAdd=0x7f0801b6;
    /**
     * btAliPayEdit0 and btAliPayEdit1 are uninitialized like backGroup. They cannot appear in case
     * labels, even though initialized neighbours such as btAdd can.
     */
    public static final int btAliPayEdit0;
    public static final int btAliPayEdit1;
    public static final int btAllRead=0x7f0801b9;
    public static final int btAwardArea=0x7f0801ba;
    public static final int btBack;
    public static final int btBackExConfirm;
    public static final int btBackExDetail;
    public static final int btBackExHistory;
    public static final int btCancel=0x7f0801bf;
    public static final int btCancelFocus;
    public static final int btCashOut=0x7f0801c1;
    public static final int btCashOutRecord=0x7f0801c2;
    public static final int btClose=0x7f0801c3;
    public static final int btConfirmEx;
    public static final int btDebrisRuler=0x7f0801c5;
    public static final int btDelete=0x7f0801c6;
    public static final int btDeleteTopic=0x7f0801c7;
    public static final int btDeleteVideo=0x7f0801c8;
    public static final int btDoDebrisTask=0x7f0801c9;
    public static final int btDone=0x7f0801ca;
    public static final int btExNumCopy;
    public static final int btExRecord;
    public static final int btExServer;
    public static final int btFinish;
    public static final int btFocus;
    public static final int btGameForum=0x7f0801d0;
    public static final int btGoCashOut=0x7f0801d1;
    public static final int btJumpToMain=0x7f0801d2;
    public static final int btLotteryRecord=0x7f0801d3;
    public static final int btLotteryRules=0x7f0801d4;
    public static final int btMessage=0x7f0801d5;
    public static final int btMore=0x7f0801d6;
    /**
     * btNo and bt_no (further down) are separate ids. A lookup with one will not find a view
     * tagged with the other.
     */
    public static final int btNo=0x7f0801d7;
    public static final int btObjectEdit0;
    public static final int btObjectEdit1;
    public static final int btObjectEdit2;
    public static final int btObjectEdit3;
    public static final int btPlay=0x7f0801dc;
    public static final int btPost=0x7f0801dd;
    public static final int btReInputEdit0;
    public static final int btReInputEdit1;
    public static final int btReceive;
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
    public static final int btVirtualEdit0;
    public static final int btVirtualEdit1;
    public static final int btVirtualEdit2;
    public static final int btVirtualEdit3;
    /**
     * btYes and bt_yes are likewise two ids, 0x7f0801ef and 0x7f0801f2, not aliases.
     */
    public static final int btYes=0x7f0801ef;
    /**
     * Sorting is by character code, where uppercase comes before underscore, and underscore before
     * lowercase. That is why btYes (0x7f0801ef) precedes bt_layout (0x7f0801f0), which precedes
     * btbefore (0x7f0801f3).
     */
    public static final int bt_layout=0x7f0801f0;
    public static final int bt_no=0x7f0801f1;
    public static final int bt_yes=0x7f0801f2;
    public static final int btbefore=0x7f0801f3;
    /**
     * btnCancel, cancelBtn, cancelText, cancel_action, cancel_button and cancel_tv each have their
     * own value. Picking the wrong one yields no match rather than an error at compile time.
     */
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
    public static final int calendarView;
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
    public static final int channelText;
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
    /**
     * checkBox (0x7f08023d) and checkbox (0x7f08023e) differ only in case. They are distinct ids
     * because names are case sensitive.
     */
    public static final int checkBox=0x7f08023d;
    public static final int checkbox=0x7f08023e;
    public static final int checked=0x7f08023f;
    public static final int chip=0x7f080240;
    public static final int chip1=0x7f080241;
    public static final int chip2=0x7f080242;
    public static final int chip3=0x7f080243;
    public static final int chip_group=0x7f080244;
    public static final int chronometer=0x7f080245;
    /**
     * Names sort character by character, not numerically. So circle10 (0x7f080247) falls between
     * circle1 (0x7f080246) and circle2 (0x7f080248), and circle9 comes last at 0x7f08024f. Code
     * must not assume circleN values rise with N.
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
    /**
     * clear_text and clearHistoryText are unrelated ids despite the shared word.
     */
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
     * contractUsBg is uninitialized, while contractUsIcon, contractUsRight and contractUsText
     * carry constants. Only those three are compile-time constants.
     */
    public static final int contractUsBg;
    public static final int contractUsIcon=0x7f08027e;
    public static final int contractUsRight=0x7f08027f;
    public static final int contractUsText=0x7f080280;
    public static final int coordinator=0x7f080281;
    public static final int cos=0x7f080282;
    public static final int counterclockwise=0x7f080283;
    public static final int coupon=0x7f080284;
    public static final int currencyGroup;
    public static final int currencyText;
    public static final int custom=0x7f080287;
    public static final int customPanel=0x7f080288;
    public static final int customProgressBar;
    public static final int custom_container=0x7f08028a;
    public static final int cut=0x7f08028b;
    public static final int dailyLabel=0x7f08028c;
    public static final int dailyRecyclerView;
    public static final int dailyRelativeLayout=0x7f08028e;
    public static final int dailyTitle;
    public static final int dash_line=0x7f080290;
    public static final int date=0x7f080291;
    public static final int date_picker_actions=0x7f080292;
    public static final int day=0x7f080293;
    public static final int debrisBg=0x7f080294;
    public static final int debrisBtn;
    public static final int debrisCardView;
    public static final int debrisDesText=0x7f080297;
    public static final int debrisFg=0x7f080298;
    public static final int debrisFgIv;
    public static final int debrisImg=0x7f08029a;
    public static final int debrisLabel;
    public static final int debrisMatrixBg=0x7f08029c;
    public static final int debrisNumBubble=0x7f08029d;
    public static final int debrisNumSw;
    public static final int debrisNumText=0x7f08029f;
    public static final int debrisRecyclerView;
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
    public static final int detailAddressEdit;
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
    /**
     * dividerLine, divideLine, divide_1 and divide_2 are four separate ids.
     */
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
     * exAccountEdit0 and exAccountEdit1 are uninitialized, while exAccountTip and exAccountTitle
     * have fixed values. Code that switches over this group can only use the latter two in case
     * labels.
     */
    public static final int exAccountEdit0;
    public static final int exAccountEdit1;
    public static final int exAccountGroup;
    public static final int exAccountNum;
    public static final int exAccountTip=0x7f0802f0;
    public static final int exAccountTitle=0x7f0802f1;
    public static final int exAliPayBg=0x7f0802f2;
    public static final int exAliPayContent0;
    public static final int exAliPayContent1;
    public static final int exAliPayEdit0;
    public static final int exAliPayEdit1;
    public static final int exAliPayGroup;
    public static final int exAliPayTitle0=0x7f0802f8;
    public static final int exAliPayTitle1=0x7f0802f9;
    public static final int exConfirmBg=0x7f0802fa;
    public static final int exConfirmLastCoin;
    public static final int exConfirmValue;
    public static final int exGoodDes;
    public static final int exGoodDesBg=0x7f0802fe;
    public static final int exGoodImg;
    public static final int exGoodNum=0x7f080300;
    public static final int exGoodTitle;
    public static final int exGoodValue;
    public static final int exObjectBg=0x7f080303;
    /**
     * The exObject content and edit fields, numbered 0 to 3, are uninitialized. The exObjectTitle0
     * to exObjectTitle3 fields are constants from 0x7f08030d to 0x7f080310, one apart in index
     * order.
     */
    public static final int exObjectContent0;
    public static final int exObjectContent1;
    public static final int exObjectContent2;
    public static final int exObjectContent3;
    public static final int exObjectEdit0;
    public static final int exObjectEdit1;
    public static final int exObjectEdit2;
    public static final int exObjectEdit3;
    public static final int exObjectGroup;
    public static final int exObjectTitle0=0x7f08030d;
    public static final int exObjectTitle1=0x7f08030e;
    public static final int exObjectTitle2=0x7f08030f;
    public static final int exObjectTitle3=0x7f080310;
    public static final int exOrderBg=0x7f080311;
    public static final int exOrderHelpTip=0x7f080312;
    public static final int exOrderItemBg=0x7f080313;
    public static final int exOrderNum;
    public static final int exOrderState=0x7f080315;
    public static final int exOrderTime;
    public static final int exRecordRecycleView;
    public static final int exResultImg;
    public static final int exResultMsg;
    public static final int exVirtualBg=0x7f08031a;
    /**
     * The exVirtual content and edit fields follow the same pattern as exObject. Only
     * exVirtualTitle0 to exVirtualTitle3 (0x7f080324 to 0x7f080327) are constants.
     */
    public static final int exVirtualContent0;
    public static final int exVirtualContent1;
    public static final int exVirtualContent2;
    public static final int exVirtualContent3;
    public static final int exVirtualEdit0;
    public static final int exVirtualEdit1;
    public static final int exVirtualEdit2;
    public static final int exVirtualEdit3;
    public static final int exVirtualGroup;
    public static final int exVirtualTitle0=0x7f080324;
    public static final int exVirtualTitle1=0x7f080325;
    public static final int exVirtualTitle2=0x7f080326;
    public static final int exVirtualTitle3=0x7f080327;
    public static final int exchange;
    /**
     * exitBtn (0x7f080329) and exitbtn (0x7f08032b) are distinct ids that differ only in case.
     * exitUntilCollapsed sits between them because 'U' sorts before 'b'.
     */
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
    /**
     * first, firstBg and the other first-prefixed names are separate ids. The shorter name sorts
     * first because a prefix orders ahead of any longer name that extends it.
     */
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
     * fl_autograph, fl_avatar, fl_birthday, fl_city, fl_constellation and fl_head_portrait are
     * uninitialized. fl_avatar_frame, fl_dialog_content and fl_lock are constants, so only those
     * three can be case labels.
     */
    public static final int fl_autograph;
    public static final int fl_avatar;
    public static final int fl_avatar_frame=0x7f08036f;
    public static final int fl_birthday;
    public static final int fl_city;
    public static final int fl_constellation;
    public static final int fl_dialog_content=0x7f080373;
    public static final int fl_head_portrait;
    public static final int fl_lock=0x7f080375;
}
