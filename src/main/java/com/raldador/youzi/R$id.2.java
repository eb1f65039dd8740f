package com.raldador.youzi;

/**
 * Holds the view and tag identifiers for this package as compile-time int constants. Each value
 * must stay unique within this class, because a lookup by id returns whichever view or tag carries
 * that exact number, and two names sharing a value would silently resolve to the same element. The
 * values come from the resource build, not from hand edits.
 */
public final class R$id {
    /**
     * Because these fields are static final ints with constant initialisers, javac copies the
     * number into every class that reads them. Editing a value here without recompiling those
     * callers leaves them using the old number, so a caller and this class can disagree about an
     * id with no error at run time.
     */
    public static final int accountGroup = 2131230774;
    public static final int accountNum = 2131230775;
    /**
     * The values rise with the names in sorted order but are not contiguous. accountNum is
     * 2131230775 and the next field, ad, is 2131230802, a jump of 27. Code must therefore never
     * derive one id from another by adding an offset or by position in this list; always refer to
     * the named field.
     */
    public static final int ad = 2131230802;
    public static final int aliPayGroup = 2131230830;
    public static final int appIcon = 2131231065;
    public static final int appNameText = 2131231070;
    public static final int backGroup = 2131231109;
    public static final int bgBoxView = 2131231135;
    public static final int boxImg = 2131231154;
    public static final int btAliPayEdit0 = 2131231159;
    public static final int btAliPayEdit1 = 2131231160;
    public static final int btBack = 2131231163;
    public static final int btBackExConfirm = 2131231164;
    public static final int btBackExDetail = 2131231165;
    public static final int btBackExHistory = 2131231166;
    public static final int btCancelFocus = 2131231168;
    public static final int btConfirmEx = 2131231172;
    public static final int btExNumCopy = 2131231179;
    public static final int btExRecord = 2131231180;
    public static final int btExServer = 2131231181;
    public static final int btFinish = 2131231182;
    public static final int btFocus = 2131231183;
    public static final int btObjectEdit0 = 2131231192;
    public static final int btObjectEdit1 = 2131231193;
    public static final int btObjectEdit2 = 2131231194;
    public static final int btObjectEdit3 = 2131231195;
    public static final int btReInputEdit0 = 2131231198;
    public static final int btReInputEdit1 = 2131231199;
    public static final int btReceive = 2131231200;
    public static final int btVirtualEdit0 = 2131231211;
    public static final int btVirtualEdit1 = 2131231212;
    public static final int btVirtualEdit2 = 2131231213;
    public static final int btVirtualEdit3 = 2131231214;
    public static final int calendarView = 2131231241;
    public static final int channelText = 2131231280;
    public static final int contractUsBg = 2131231357;
    public static final int currencyGroup = 2131231365;
    public static final int currencyText = 2131231366;
    public static final int customProgressBar = 2131231369;
    public static final int dailyRecyclerView = 2131231373;
    public static final int dailyTitle = 2131231375;
    public static final int debrisBtn = 2131231381;
    public static final int debrisCardView = 2131231382;
    public static final int debrisFgIv = 2131231385;
    public static final int debrisLabel = 2131231387;
    public static final int debrisNumSw = 2131231390;
    public static final int debrisRecyclerView = 2131231392;
    public static final int detailAddressEdit = 2131231413;
    public static final int exAccountEdit0 = 2131231468;
    public static final int exAccountEdit1 = 2131231469;
    public static final int exAccountGroup = 2131231470;
    public static final int exAccountNum = 2131231471;
    public static final int exAliPayContent0 = 2131231475;
    public static final int exAliPayContent1 = 2131231476;
    public static final int exAliPayEdit0 = 2131231477;
    public static final int exAliPayEdit1 = 2131231478;
    public static final int exAliPayGroup = 2131231479;
    public static final int exConfirmLastCoin = 2131231483;
    public static final int exConfirmValue = 2131231484;
    public static final int exGoodDes = 2131231485;
    public static final int exGoodImg = 2131231487;
    public static final int exGoodTitle = 2131231489;
    public static final int exGoodValue = 2131231490;
    public static final int exObjectContent0 = 2131231492;
    public static final int exObjectContent1 = 2131231493;
    public static final int exObjectContent2 = 2131231494;
    public static final int exObjectContent3 = 2131231495;
    public static final int exObjectEdit0 = 2131231496;
    public static final int exObjectEdit1 = 2131231497;
    public static final int exObjectEdit2 = 2131231498;
    public static final int exObjectEdit3 = 2131231499;
    public static final int exObjectGroup = 2131231500;
    public static final int exOrderNum = 2131231508;
    public static final int exOrderTime = 2131231510;
    public static final int exRecordRecycleView = 2131231511;
    public static final int exResultImg = 2131231512;
    public static final int exResultMsg = 2131231513;
    public static final int exVirtualContent0 = 2131231515;
    public static final int exVirtualContent1 = 2131231516;
    public static final int exVirtualContent2 = 2131231517;
    public static final int exVirtualContent3 = 2131231518;
    public static final int exVirtualEdit0 = 2131231519;
    public static final int exVirtualEdit1 = 2131231520;
    public static final int exVirtualEdit2 = 2131231521;
    public static final int exVirtualEdit3 = 2131231522;
    public static final int exVirtualGroup = 2131231523;
    public static final int exchange = 2131231528;
    public static final int fl_autograph = 2131231597;
    public static final int fl_avatar = 2131231598;
    public static final int fl_birthday = 2131231600;
    public static final int fl_city = 2131231601;
    public static final int fl_constellation = 2131231602;
    public static final int fl_head_portrait = 2131231604;
    public static final int fl_name = 2131231606;
    public static final int fl_sex = 2131231608;
    public static final int getCurrencyCount = 2131231663;
    public static final int giftNumGroup = 2131231674;
    public static final int giftNumTv = 2131231677;
    public static final int giftsRecyclerView = 2131231678;
    public static final int goodsRecyclerView = 2131231682;
    public static final int image_back = 2131231734;
    public static final int image_frame_top = 2131231737;
    public static final int image_head_frame = 2131231738;
    public static final int image_icon = 2131231739;
    public static final int ivTipClickHand = 2131231794;
    /**
     * Another gap: ivTipClickHand is 2131231794 and label is 2131232389, a difference of 595.
     * Sorting or iterating these fields by value gives the same order as by name, but no count of
     * the fields between two ids tells you the distance between their values.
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
    public static final int progressBarDebrisTask = 2131232885;
    public static final int progressGroup = 2131232891;
    public static final int progressText = 2131232892;
    public static final int progressTv = 2131232893;
    public static final int receive = 2131232922;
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
     * From titleBg (2131233278) through zoom_button_sure (2131233508), the values happen to run
     * without gaps. That is 2131233508 - 2131233278 = 230 steps, covering 231 fields. This run is
     * a by-product of the ordering, not a rule. Adding or removing a name anywhere in it shifts
     * every later value by one when the ids are regenerated, so stored or serialised copies of
     * these numbers can go stale across builds.
     */
    public static final int titleBg = 2131233278;
    public static final int titleCoinRecord = 2131233279;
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
    /**
     * These names end in tag_key and sit in the same id space as the view ids. A key used for a
     * per-view tag must be one of these generated ids, not an arbitrary int, so that it cannot
     * collide with another key stored on the same view.
     */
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
    /**
     * type_16_9, type_4_3 and the other type_ fields are separate ids like every other field here.
     * Their ascending values say nothing about the aspect ratio or scale mode the names mention,
     * so no arithmetic on them is meaningful.
     */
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
    public static final int zoom_button_sure = 2131233508;

    /**
     * The private constructor, together with the final modifier on the class, means this holder is
     * never instantiated or subclassed. It exists only to group the constants, and every field is
     * read statically.
     */
    private R$id() {
    }
}
