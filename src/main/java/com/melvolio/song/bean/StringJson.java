/*
 * Holds a flat set of named text values plus two lists of strings in one mutable object. Each
 * private field has exactly one public getter that returns it and one public setter that replaces
 * it, with no checks, conversion or defaults. No method reads or writes any field other than its
 * own, so calls may come in any order and setting one value never changes another. Every field
 * reads as null until its setter has run, so callers must handle null for anything not yet set.
 */
package com.melvolio.song.bean;

import java.util.List;

/**
 * The class declares no constructor, so the implicit no-argument one is the only way to create an
 * instance, and every field then starts as null. It declares no equals, hashCode or toString, so
 * those come from Object and two instances with the same values are still unequal. No field is
 * volatile and no method synchronizes, so a value set on one thread is guaranteed to be seen on
 * another only through some outside happens-before ordering.
 */
public class StringJson {
    /**
     * All fields except risk_root and server are plain String, so any value that a reader treats
     * as anything other than text has to be converted by that reader; nothing here parses it.
     */
    private String api_host;
    private String api_att;
    private String api_config;
    private String api_att_check;
    private String icon_host;
    private String icon_splash;
    private String icon_icon;
    private String key_top;
    private String ad_id;
    private String ad_params_gdt_height;
    private String key_um;
    private String channel_file;
    private String new_version;
    private String update_type;
    private String log_event_video;
    private String log_event_active;
    private String host;
    private String flow_coin;
    private String text_bar_height;
    private String ad_develop;
    private String song_assets_title;
    private String song_subtitle;
    private String log_header;
    private String to_jump;
    private String url_game;
    private String url_zc;
    private String url_zc_title;
    private String url_xy;
    private String url_xy_title;
    private String mine_title1;
    private String mine_label1;
    private String mine_title2;
    private String mine_withdraw;
    private String mine_feedback;
    private String mine_cache;
    private String mine_setting;
    private String mine_version;
    /**
     * One of the two List fields. It is stored and returned by reference, so it shares its
     * contents with whoever passed it in or read it out.
     */
    private List<String> risk_root;
    private String risk;
    private String risk_key;
    private String risk_pkg1;
    private String risk_pkg2;
    private String risk_pkg3;
    private String risk_provider;
    private String risk_tips0;
    private String risk_tips1;
    private String risk_tips2;
    private String risk_tips3;
    private String risk_service1;
    private String risk_service2;
    private String risk_tips4;
    /**
     * The second List field; it follows the same by-reference rule as risk_root.
     */
    private List<String> server;
    private String risk_tips5;
    private String js_insert;
    private String js_home;
    private String js_close;
    private String risk_tips6;
    private String risk_tips7;
    private String risk_tips;
    private String risk_tips8;
    private String risk_tips9;
    private String risk_player_error1;
    private String risk_player_error2;
    private String risk_tips10;
    private String js_video;
    private String js_continue;
    private String reward_player_error;
    private String js_age;
    private String tips_video_error;
    private String js_name;
    private String coin_success_btn;
    private String coin_tips;
    private String coin_unit;
    private String coin_format;
    private String answer_error;
    private String agr_content;
    private String agr_title;
    private String agr_cancel;
    private String newbie_reward_tips;
    private String age_title;
    private String age_content;
    private String newbie_reward_title;
    private String answer_empty;
    private String load_error;
    private String loading;
    private String coin_freeze;
    private String update_status_install;
    private String update_status_error;
    private String ad_content_error;
    private String update_status_open;
    private String coin_reward_loading;
    private String update_event_click;
    private String update_event_cancel;
    private String coin_error_play;
    private String coin_receive;
    private String ad_context;
    private String coin_reward;
    private String ad_id_error;
    private String coin_btn;
    private String coin_label;
    private String ad_loading;
    private String text_exist;
    private String login_tips2;
    private String login_title;
    private String coin_tag;
    private String channel_def;
    private String qq_btn;
    private String qq_tips;
    private String qq_tv1;
    private String qq_tv2;
    private String downloading;
    private String wx_btn;
    private String wx_name;
    private String wx_tips1;
    private String wx_tips2;
    private String wx_title;
    private String wx_error1;
    private String wx_error2;
    private String wx_error3;
    private String wx_error4;
    private String wx_error5;
    private String wx_error6;
    private String wx_error7;
    private String wx_error8;
    private String host_wx;
    private String install;
    private String down_backg;
    private String down_failed;
    private String down_success;
    private String withdraw_tips1;
    private String withdraw_tips2;
    private String withdraw_button1;
    private String withdraw_tips3;
    private String withdraw_tips4;
    private String withdraw_tips5;
    private String withdraw_tips6;
    private String withdraw_button2;
    private String withdraw_button;
    private String withdraw_title;
    private String withdraw_copy;
    private String splash_tips;
    private String splash_permission_title;
    private String splash_permission_tips;
    private String att_success;
    private String withdraw_label;
    private String att_tips_code;
    private String att_tips_name;
    private String att_loading;
    private String att_input_name;
    private String att_input_code;
    private String att_input_submit;
    private String withdraw_empty;
    private String att_next;
    private String update_btn;
    private String users_title;
    private String upgrade;
    private String users_label1;
    private String users_label2;
    private String users_label3;
    private String income_label2;
    private String withdraw_title1;
    private String income_label3;
    private String income_label4;
    private String box_btn;
    private String box_success;
    private String att_content;
    private String withdraw_title2;
    private String withdraw_title_tips1;
    private String withdraw_title_tips2;
    private String withdraw_title3;
    private String withdraw_subtitle;
    private String withdraw_subtitle1;
    private String withdraw_note_title;
    private String withdraw_note_empty;
    private String withdraw_btn1;
    private String withdraw_btn2;
    private String withdraw_btn_note;
    private String withdraw_btn_feed;
    private String withdraw_success_btn;
    private String withdraw_success_subtitle;
    private String withdraw_subtitle2;
    private String income_title;
    private String group_title;
    private String group_btn1;
    private String group_btn2;
    private String group_intent;
    private String group_title2;
    private String feed_content;
    private String feed_hint;
    private String feed_submit;
    private String feed_btn;
    private String feed_title;
    private String feed_tips1;
    private String feed_sub1;
    private String feed_sub2;
    private String feed_tips2;
    private String withdraw_subtitle3;
    private String feed_tips3;
    private String box_title;
    private String video_tips1;
    private String video_tips2;
    private String video_tips3;
    private String withdraw_subtitle4;
    private String withdraw_success;


    public String getApi_host() {
        return api_host;
    }

    public void setApi_host(String api_host) {
        this.api_host = api_host;
    }

    public String getApi_att() {
        return api_att;
    }

    public void setApi_att(String api_att) {
        this.api_att = api_att;
    }

    public String getApi_config() {
        return api_config;
    }

    public void setApi_config(String api_config) {
        this.api_config = api_config;
    }

    public String getApi_att_check() {
        return api_att_check;
    }

    public void setApi_att_check(String api_att_check) {
        this.api_att_check = api_att_check;
    }

    public String getIcon_host() {
        return icon_host;
    }

    public void setIcon_host(String icon_host) {
        this.icon_host = icon_host;
    }

    public String getIcon_splash() {
        return icon_splash;
    }

    public void setIcon_splash(String icon_splash) {
        this.icon_splash = icon_splash;
    }

    public String getIcon_icon() {
        return icon_icon;
    }

    public void setIcon_icon(String icon_icon) {
        this.icon_icon = icon_icon;
    }

    public String getKey_top() {
        return key_top;
    }

    public void setKey_top(String key_top) {
        this.key_top = key_top;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_params_gdt_height() {
        return ad_params_gdt_height;
    }

    public void setAd_params_gdt_height(String ad_params_gdt_height) {
        this.ad_params_gdt_height = ad_params_gdt_height;
    }

    public String getKey_um() {
        return key_um;
    }

    public void setKey_um(String key_um) {
        this.key_um = key_um;
    }

    public String getChannel_file() {
        return channel_file;
    }

    public void setChannel_file(String channel_file) {
        this.channel_file = channel_file;
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getLog_event_video() {
        return log_event_video;
    }

    public void setLog_event_video(String log_event_video) {
        this.log_event_video = log_event_video;
    }

    public String getLog_event_active() {
        return log_event_active;
    }

    public void setLog_event_active(String log_event_active) {
        this.log_event_active = log_event_active;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getFlow_coin() {
        return flow_coin;
    }

    public void setFlow_coin(String flow_coin) {
        this.flow_coin = flow_coin;
    }

    public String getText_bar_height() {
        return text_bar_height;
    }

    public void setText_bar_height(String text_bar_height) {
        this.text_bar_height = text_bar_height;
    }

    public String getAd_develop() {
        return ad_develop;
    }

    public void setAd_develop(String ad_develop) {
        this.ad_develop = ad_develop;
    }

    public String getSong_assets_title() {
        return song_assets_title;
    }

    public void setSong_assets_title(String song_assets_title) {
        this.song_assets_title = song_assets_title;
    }

    public String getSong_subtitle() {
        return song_subtitle;
    }

    public void setSong_subtitle(String song_subtitle) {
        this.song_subtitle = song_subtitle;
    }

    public String getLog_header() {
        return log_header;
    }

    public void setLog_header(String log_header) {
        this.log_header = log_header;
    }

    public String getTo_jump() {
        return to_jump;
    }

    public void setTo_jump(String to_jump) {
        this.to_jump = to_jump;
    }

    public String getUrl_game() {
        return url_game;
    }

    public void setUrl_game(String url_game) {
        this.url_game = url_game;
    }

    public String getUrl_zc() {
        return url_zc;
    }

    public void setUrl_zc(String url_zc) {
        this.url_zc = url_zc;
    }

    public String getUrl_zc_title() {
        return url_zc_title;
    }

    public void setUrl_zc_title(String url_zc_title) {
        this.url_zc_title = url_zc_title;
    }

    public String getUrl_xy() {
        return url_xy;
    }

    public void setUrl_xy(String url_xy) {
        this.url_xy = url_xy;
    }

    public String getUrl_xy_title() {
        return url_xy_title;
    }

    public void setUrl_xy_title(String url_xy_title) {
        this.url_xy_title = url_xy_title;
    }

    public String getMine_title1() {
        return mine_title1;
    }

    public void setMine_title1(String mine_title1) {
        this.mine_title1 = mine_title1;
    }

    public String getMine_label1() {
        return mine_label1;
    }

    public void setMine_label1(String mine_label1) {
        this.mine_label1 = mine_label1;
    }

    public String getMine_title2() {
        return mine_title2;
    }

    public void setMine_title2(String mine_title2) {
        this.mine_title2 = mine_title2;
    }

    public String getMine_withdraw() {
        return mine_withdraw;
    }

    public void setMine_withdraw(String mine_withdraw) {
        this.mine_withdraw = mine_withdraw;
    }

    public String getMine_feedback() {
        return mine_feedback;
    }

    public void setMine_feedback(String mine_feedback) {
        this.mine_feedback = mine_feedback;
    }

    public String getMine_cache() {
        return mine_cache;
    }

    public void setMine_cache(String mine_cache) {
        this.mine_cache = mine_cache;
    }

    public String getMine_setting() {
        return mine_setting;
    }

    public void setMine_setting(String mine_setting) {
        this.mine_setting = mine_setting;
    }

    public String getMine_version() {
        return mine_version;
    }

    public void setMine_version(String mine_version) {
        this.mine_version = mine_version;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * what later callers of this getter see. If the setter stored an unmodifiable list, those
     * changes throw instead. The result is null if the setter has not run or was given null.
     */
    public List<String> getRisk_root() {
        return risk_root;
    }

    /**
     * Keeps the caller's list object as given, null included. Later changes the caller makes to
     * that list show through getRisk_root.
     */
    public void setRisk_root(List<String> risk_root) {
        this.risk_root = risk_root;
    }

    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getRisk_key() {
        return risk_key;
    }

    public void setRisk_key(String risk_key) {
        this.risk_key = risk_key;
    }

    public String getRisk_pkg1() {
        return risk_pkg1;
    }

    public void setRisk_pkg1(String risk_pkg1) {
        this.risk_pkg1 = risk_pkg1;
    }

    public String getRisk_pkg2() {
        return risk_pkg2;
    }

    public void setRisk_pkg2(String risk_pkg2) {
        this.risk_pkg2 = risk_pkg2;
    }

    public String getRisk_pkg3() {
        return risk_pkg3;
    }

    public void setRisk_pkg3(String risk_pkg3) {
        this.risk_pkg3 = risk_pkg3;
    }

    public String getRisk_provider() {
        return risk_provider;
    }

    public void setRisk_provider(String risk_provider) {
        this.risk_provider = risk_provider;
    }

    public String getRisk_tips0() {
        return risk_tips0;
    }

    public void setRisk_tips0(String risk_tips0) {
        this.risk_tips0 = risk_tips0;
    }

    public String getRisk_tips1() {
        return risk_tips1;
    }

    public void setRisk_tips1(String risk_tips1) {
        this.risk_tips1 = risk_tips1;
    }

    public String getRisk_tips2() {
        return risk_tips2;
    }

    public void setRisk_tips2(String risk_tips2) {
        this.risk_tips2 = risk_tips2;
    }

    public String getRisk_tips3() {
        return risk_tips3;
    }

    public void setRisk_tips3(String risk_tips3) {
        this.risk_tips3 = risk_tips3;
    }

    public String getRisk_service1() {
        return risk_service1;
    }

    public void setRisk_service1(String risk_service1) {
        this.risk_service1 = risk_service1;
    }

    public String getRisk_service2() {
        return risk_service2;
    }

    public void setRisk_service2(String risk_service2) {
        this.risk_service2 = risk_service2;
    }

    public String getRisk_tips4() {
        return risk_tips4;
    }

    public void setRisk_tips4(String risk_tips4) {
        this.risk_tips4 = risk_tips4;
    }

    /**
     * Like getRisk_root, this hands out the live stored list or null, so a caller that needs a
     * stable view must copy it.
     */
    public List<String> getServer() {
        return server;
    }

    /**
     * Stores the given reference directly. Passing null clears the field, and passing a list that
     * is modified later makes those changes visible here.
     */
    public void setServer(List<String> server) {
        this.server = server;
    }

    public String getRisk_tips5() {
        return risk_tips5;
    }

    public void setRisk_tips5(String risk_tips5) {
        this.risk_tips5 = risk_tips5;
    }

    public String getJs_insert() {
        return js_insert;
    }

    public void setJs_insert(String js_insert) {
        this.js_insert = js_insert;
    }

    public String getJs_home() {
        return js_home;
    }

    public void setJs_home(String js_home) {
        this.js_home = js_home;
    }

    public String getJs_close() {
        return js_close;
    }

    public void setJs_close(String js_close) {
        this.js_close = js_close;
    }

    public String getRisk_tips6() {
        return risk_tips6;
    }

    public void setRisk_tips6(String risk_tips6) {
        this.risk_tips6 = risk_tips6;
    }

    public String getRisk_tips7() {
        return risk_tips7;
    }

    public void setRisk_tips7(String risk_tips7) {
        this.risk_tips7 = risk_tips7;
    }

    public String getRisk_tips() {
        return risk_tips;
    }

    public void setRisk_tips(String risk_tips) {
        this.risk_tips = risk_tips;
    }

    public String getRisk_tips8() {
        return risk_tips8;
    }

    public void setRisk_tips8(String risk_tips8) {
        this.risk_tips8 = risk_tips8;
    }

    public String getRisk_tips9() {
        return risk_tips9;
    }

    public void setRisk_tips9(String risk_tips9) {
        this.risk_tips9 = risk_tips9;
    }

    public String getRisk_player_error1() {
        return risk_player_error1;
    }

    public void setRisk_player_error1(String risk_player_error1) {
        this.risk_player_error1 = risk_player_error1;
    }

    public String getRisk_player_error2() {
        return risk_player_error2;
    }

    public void setRisk_player_error2(String risk_player_error2) {
        this.risk_player_error2 = risk_player_error2;
    }

    public String getRisk_tips10() {
        return risk_tips10;
    }

    public void setRisk_tips10(String risk_tips10) {
        this.risk_tips10 = risk_tips10;
    }

    public String getJs_video() {
        return js_video;
    }

    public void setJs_video(String js_video) {
        this.js_video = js_video;
    }

    public String getJs_continue() {
        return js_continue;
    }

    public void setJs_continue(String js_continue) {
        this.js_continue = js_continue;
    }

    public String getReward_player_error() {
        return reward_player_error;
    }

    public void setReward_player_error(String reward_player_error) {
        this.reward_player_error = reward_player_error;
    }

    public String getJs_age() {
        return js_age;
    }

    public void setJs_age(String js_age) {
        this.js_age = js_age;
    }

    public String getTips_video_error() {
        return tips_video_error;
    }

    public void setTips_video_error(String tips_video_error) {
        this.tips_video_error = tips_video_error;
    }

    public String getJs_name() {
        return js_name;
    }

    public void setJs_name(String js_name) {
        this.js_name = js_name;
    }

    public String getCoin_success_btn() {
        return coin_success_btn;
    }

    public void setCoin_success_btn(String coin_success_btn) {
        this.coin_success_btn = coin_success_btn;
    }

    public String getCoin_tips() {
        return coin_tips;
    }

    public void setCoin_tips(String coin_tips) {
        this.coin_tips = coin_tips;
    }

    public String getCoin_unit() {
        return coin_unit;
    }

    public void setCoin_unit(String coin_unit) {
        this.coin_unit = coin_unit;
    }

    public String getCoin_format() {
        return coin_format;
    }

    public void setCoin_format(String coin_format) {
        this.coin_format = coin_format;
    }

    public String getAnswer_error() {
        return answer_error;
    }

    public void setAnswer_error(String answer_error) {
        this.answer_error = answer_error;
    }

    public String getAgr_content() {
        return agr_content;
    }

    public void setAgr_content(String agr_content) {
        this.agr_content = agr_content;
    }

    public String getAgr_title() {
        return agr_title;
    }

    public void setAgr_title(String agr_title) {
        this.agr_title = agr_title;
    }

    public String getAgr_cancel() {
        return agr_cancel;
    }

    public void setAgr_cancel(String agr_cancel) {
        this.agr_cancel = agr_cancel;
    }

    public String getNewbie_reward_tips() {
        return newbie_reward_tips;
    }

    public void setNewbie_reward_tips(String newbie_reward_tips) {
        this.newbie_reward_tips = newbie_reward_tips;
    }

    public String getAge_title() {
        return age_title;
    }

    public void setAge_title(String age_title) {
        this.age_title = age_title;
    }

    public String getAge_content() {
        return age_content;
    }

    public void setAge_content(String age_content) {
        this.age_content = age_content;
    }

    public String getNewbie_reward_title() {
        return newbie_reward_title;
    }

    public void setNewbie_reward_title(String newbie_reward_title) {
        this.newbie_reward_title = newbie_reward_title;
    }

    public String getAnswer_empty() {
        return answer_empty;
    }

    public void setAnswer_empty(String answer_empty) {
        this.answer_empty = answer_empty;
    }

    public String getLoad_error() {
        return load_error;
    }

    public void setLoad_error(String load_error) {
        this.load_error = load_error;
    }

    public String getLoading() {
        return loading;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public String getCoin_freeze() {
        return coin_freeze;
    }

    public void setCoin_freeze(String coin_freeze) {
        this.coin_freeze = coin_freeze;
    }

    public String getUpdate_status_install() {
        return update_status_install;
    }

    public void setUpdate_status_install(String update_status_install) {
        this.update_status_install = update_status_install;
    }

    public String getUpdate_status_error() {
        return update_status_error;
    }

    public void setUpdate_status_error(String update_status_error) {
        this.update_status_error = update_status_error;
    }

    public String getAd_content_error() {
        return ad_content_error;
    }

    public void setAd_content_error(String ad_content_error) {
        this.ad_content_error = ad_content_error;
    }

    public String getUpdate_status_open() {
        return update_status_open;
    }

    public void setUpdate_status_open(String update_status_open) {
        this.update_status_open = update_status_open;
    }

    public String getCoin_reward_loading() {
        return coin_reward_loading;
    }

    public void setCoin_reward_loading(String coin_reward_loading) {
        this.coin_reward_loading = coin_reward_loading;
    }

    public String getUpdate_event_click() {
        return update_event_click;
    }

    public void setUpdate_event_click(String update_event_click) {
        this.update_event_click = update_event_click;
    }

    public String getUpdate_event_cancel() {
        return update_event_cancel;
    }

    public void setUpdate_event_cancel(String update_event_cancel) {
        this.update_event_cancel = update_event_cancel;
    }

    public String getCoin_error_play() {
        return coin_error_play;
    }

    public void setCoin_error_play(String coin_error_play) {
        this.coin_error_play = coin_error_play;
    }

    public String getCoin_receive() {
        return coin_receive;
    }

    public void setCoin_receive(String coin_receive) {
        this.coin_receive = coin_receive;
    }

    public String getAd_context() {
        return ad_context;
    }

    public void setAd_context(String ad_context) {
        this.ad_context = ad_context;
    }

    public String getCoin_reward() {
        return coin_reward;
    }

    public void setCoin_reward(String coin_reward) {
        this.coin_reward = coin_reward;
    }

    public String getAd_id_error() {
        return ad_id_error;
    }

    public void setAd_id_error(String ad_id_error) {
        this.ad_id_error = ad_id_error;
    }

    public String getCoin_btn() {
        return coin_btn;
    }

    public void setCoin_btn(String coin_btn) {
        this.coin_btn = coin_btn;
    }

    public String getCoin_label() {
        return coin_label;
    }

    public void setCoin_label(String coin_label) {
        this.coin_label = coin_label;
    }

    public String getAd_loading() {
        return ad_loading;
    }

    public void setAd_loading(String ad_loading) {
        this.ad_loading = ad_loading;
    }

    public String getText_exist() {
        return text_exist;
    }

    public void setText_exist(String text_exist) {
        this.text_exist = text_exist;
    }

    public String getLogin_tips2() {
        return login_tips2;
    }

    public void setLogin_tips2(String login_tips2) {
        this.login_tips2 = login_tips2;
    }

    public String getLogin_title() {
        return login_title;
    }

    public void setLogin_title(String login_title) {
        this.login_title = login_title;
    }

    public String getCoin_tag() {
        return coin_tag;
    }

    public void setCoin_tag(String coin_tag) {
        this.coin_tag = coin_tag;
    }

    public String getChannel_def() {
        return channel_def;
    }

    public void setChannel_def(String channel_def) {
        this.channel_def = channel_def;
    }

    public String getQq_btn() {
        return qq_btn;
    }

    public void setQq_btn(String qq_btn) {
        this.qq_btn = qq_btn;
    }

    public String getQq_tips() {
        return qq_tips;
    }

    public void setQq_tips(String qq_tips) {
        this.qq_tips = qq_tips;
    }

    public String getQq_tv1() {
        return qq_tv1;
    }

    public void setQq_tv1(String qq_tv1) {
        this.qq_tv1 = qq_tv1;
    }

    public String getQq_tv2() {
        return qq_tv2;
    }

    public void setQq_tv2(String qq_tv2) {
        this.qq_tv2 = qq_tv2;
    }

    public String getDownloading() {
        return downloading;
    }

    public void setDownloading(String downloading) {
        this.downloading = downloading;
    }

    public String getWx_btn() {
        return wx_btn;
    }

    public void setWx_btn(String wx_btn) {
        this.wx_btn = wx_btn;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getWx_tips1() {
        return wx_tips1;
    }

    public void setWx_tips1(String wx_tips1) {
        this.wx_tips1 = wx_tips1;
    }

    public String getWx_tips2() {
        return wx_tips2;
    }

    public void setWx_tips2(String wx_tips2) {
        this.wx_tips2 = wx_tips2;
    }

    public String getWx_title() {
        return wx_title;
    }

    public void setWx_title(String wx_title) {
        this.wx_title = wx_title;
    }

    public String getWx_error1() {
        return wx_error1;
    }

    public void setWx_error1(String wx_error1) {
        this.wx_error1 = wx_error1;
    }

    public String getWx_error2() {
        return wx_error2;
    }

    public void setWx_error2(String wx_error2) {
        this.wx_error2 = wx_error2;
    }

    public String getWx_error3() {
        return wx_error3;
    }

    public void setWx_error3(String wx_error3) {
        this.wx_error3 = wx_error3;
    }

    public String getWx_error4() {
        return wx_error4;
    }

    public void setWx_error4(String wx_error4) {
        this.wx_error4 = wx_error4;
    }

    public String getWx_error5() {
        return wx_error5;
    }

    public void setWx_error5(String wx_error5) {
        this.wx_error5 = wx_error5;
    }

    public String getWx_error6() {
        return wx_error6;
    }

    public void setWx_error6(String wx_error6) {
        this.wx_error6 = wx_error6;
    }

    public String getWx_error7() {
        return wx_error7;
    }

    public void setWx_error7(String wx_error7) {
        this.wx_error7 = wx_error7;
    }

    public String getWx_error8() {
        return wx_error8;
    }

    public void setWx_error8(String wx_error8) {
        this.wx_error8 = wx_error8;
    }

    public String getHost_wx() {
        return host_wx;
    }

    public void setHost_wx(String host_wx) {
        this.host_wx = host_wx;
    }

    public String getInstall() {
        return install;
    }

    public void setInstall(String install) {
        this.install = install;
    }

    public String getDown_backg() {
        return down_backg;
    }

    public void setDown_backg(String down_backg) {
        this.down_backg = down_backg;
    }

    public String getDown_failed() {
        return down_failed;
    }

    public void setDown_failed(String down_failed) {
        this.down_failed = down_failed;
    }

    public String getDown_success() {
        return down_success;
    }

    public void setDown_success(String down_success) {
        this.down_success = down_success;
    }

    public String getWithdraw_tips1() {
        return withdraw_tips1;
    }

    public void setWithdraw_tips1(String withdraw_tips1) {
        this.withdraw_tips1 = withdraw_tips1;
    }

    public String getWithdraw_tips2() {
        return withdraw_tips2;
    }

    public void setWithdraw_tips2(String withdraw_tips2) {
        this.withdraw_tips2 = withdraw_tips2;
    }

    public String getWithdraw_button1() {
        return withdraw_button1;
    }

    public void setWithdraw_button1(String withdraw_button1) {
        this.withdraw_button1 = withdraw_button1;
    }

    public String getWithdraw_tips3() {
        return withdraw_tips3;
    }

    public void setWithdraw_tips3(String withdraw_tips3) {
        this.withdraw_tips3 = withdraw_tips3;
    }

    public String getWithdraw_tips4() {
        return withdraw_tips4;
    }

    public void setWithdraw_tips4(String withdraw_tips4) {
        this.withdraw_tips4 = withdraw_tips4;
    }

    public String getWithdraw_tips5() {
        return withdraw_tips5;
    }

    public void setWithdraw_tips5(String withdraw_tips5) {
        this.withdraw_tips5 = withdraw_tips5;
    }

    public String getWithdraw_tips6() {
        return withdraw_tips6;
    }

    public void setWithdraw_tips6(String withdraw_tips6) {
        this.withdraw_tips6 = withdraw_tips6;
    }

    public String getWithdraw_button2() {
        return withdraw_button2;
    }

    public void setWithdraw_button2(String withdraw_button2) {
        this.withdraw_button2 = withdraw_button2;
    }

    public String getWithdraw_button() {
        return withdraw_button;
    }

    public void setWithdraw_button(String withdraw_button) {
        this.withdraw_button = withdraw_button;
    }

    public String getWithdraw_title() {
        return withdraw_title;
    }

    public void setWithdraw_title(String withdraw_title) {
        this.withdraw_title = withdraw_title;
    }

    public String getWithdraw_copy() {
        return withdraw_copy;
    }

    public void setWithdraw_copy(String withdraw_copy) {
        this.withdraw_copy = withdraw_copy;
    }

    public String getSplash_tips() {
        return splash_tips;
    }

    public void setSplash_tips(String splash_tips) {
        this.splash_tips = splash_tips;
    }

    public String getSplash_permission_title() {
        return splash_permission_title;
    }

    public void setSplash_permission_title(String splash_permission_title) {
        this.splash_permission_title = splash_permission_title;
    }

    public String getSplash_permission_tips() {
        return splash_permission_tips;
    }

    public void setSplash_permission_tips(String splash_permission_tips) {
        this.splash_permission_tips = splash_permission_tips;
    }

    public String getAtt_success() {
        return att_success;
    }

    public void setAtt_success(String att_success) {
        this.att_success = att_success;
    }

    public String getWithdraw_label() {
        return withdraw_label;
    }

    public void setWithdraw_label(String withdraw_label) {
        this.withdraw_label = withdraw_label;
    }

    public String getAtt_tips_code() {
        return att_tips_code;
    }

    public void setAtt_tips_code(String att_tips_code) {
        this.att_tips_code = att_tips_code;
    }

    public String getAtt_tips_name() {
        return att_tips_name;
    }

    public void setAtt_tips_name(String att_tips_name) {
        this.att_tips_name = att_tips_name;
    }

    public String getAtt_loading() {
        return att_loading;
    }

    public void setAtt_loading(String att_loading) {
        this.att_loading = att_loading;
    }

    public String getAtt_input_name() {
        return att_input_name;
    }

    public void setAtt_input_name(String att_input_name) {
        this.att_input_name = att_input_name;
    }

    public String getAtt_input_code() {
        return att_input_code;
    }

    public void setAtt_input_code(String att_input_code) {
        this.att_input_code = att_input_code;
    }

    public String getAtt_input_submit() {
        return att_input_submit;
    }

    public void setAtt_input_submit(String att_input_submit) {
        this.att_input_submit = att_input_submit;
    }

    public String getWithdraw_empty() {
        return withdraw_empty;
    }

    public void setWithdraw_empty(String withdraw_empty) {
        this.withdraw_empty = withdraw_empty;
    }

    public String getAtt_next() {
        return att_next;
    }

    public void setAtt_next(String att_next) {
        this.att_next = att_next;
    }

    public String getUpdate_btn() {
        return update_btn;
    }

    public void setUpdate_btn(String update_btn) {
        this.update_btn = update_btn;
    }

    public String getUsers_title() {
        return users_title;
    }

    public void setUsers_title(String users_title) {
        this.users_title = users_title;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }

    public String getUsers_label1() {
        return users_label1;
    }

    public void setUsers_label1(String users_label1) {
        this.users_label1 = users_label1;
    }

    public String getUsers_label2() {
        return users_label2;
    }

    public void setUsers_label2(String users_label2) {
        this.users_label2 = users_label2;
    }

    public String getUsers_label3() {
        return users_label3;
    }

    public void setUsers_label3(String users_label3) {
        this.users_label3 = users_label3;
    }

    public String getIncome_label2() {
        return income_label2;
    }

    public void setIncome_label2(String income_label2) {
        this.income_label2 = income_label2;
    }

    public String getWithdraw_title1() {
        return withdraw_title1;
    }

    public void setWithdraw_title1(String withdraw_title1) {
        this.withdraw_title1 = withdraw_title1;
    }

    public String getIncome_label3() {
        return income_label3;
    }

    public void setIncome_label3(String income_label3) {
        this.income_label3 = income_label3;
    }

    public String getIncome_label4() {
        return income_label4;
    }

    public void setIncome_label4(String income_label4) {
        this.income_label4 = income_label4;
    }

    public String getBox_btn() {
        return box_btn;
    }

    public void setBox_btn(String box_btn) {
        this.box_btn = box_btn;
    }

    public String getBox_success() {
        return box_success;
    }

    public void setBox_success(String box_success) {
        this.box_success = box_success;
    }

    public String getAtt_content() {
        return att_content;
    }

    public void setAtt_content(String att_content) {
        this.att_content = att_content;
    }

    public String getWithdraw_title2() {
        return withdraw_title2;
    }

    public void setWithdraw_title2(String withdraw_title2) {
        this.withdraw_title2 = withdraw_title2;
    }

    public String getWithdraw_title_tips1() {
        return withdraw_title_tips1;
    }

    public void setWithdraw_title_tips1(String withdraw_title_tips1) {
        this.withdraw_title_tips1 = withdraw_title_tips1;
    }

    public String getWithdraw_title_tips2() {
        return withdraw_title_tips2;
    }

    public void setWithdraw_title_tips2(String withdraw_title_tips2) {
        this.withdraw_title_tips2 = withdraw_title_tips2;
    }

    public String getWithdraw_title3() {
        return withdraw_title3;
    }

    public void setWithdraw_title3(String withdraw_title3) {
        this.withdraw_title3 = withdraw_title3;
    }

    public String getWithdraw_subtitle() {
        return withdraw_subtitle;
    }

    public void setWithdraw_subtitle(String withdraw_subtitle) {
        this.withdraw_subtitle = withdraw_subtitle;
    }

    public String getWithdraw_subtitle1() {
        return withdraw_subtitle1;
    }

    public void setWithdraw_subtitle1(String withdraw_subtitle1) {
        this.withdraw_subtitle1 = withdraw_subtitle1;
    }

    public String getWithdraw_note_title() {
        return withdraw_note_title;
    }

    public void setWithdraw_note_title(String withdraw_note_title) {
        this.withdraw_note_title = withdraw_note_title;
    }

    public String getWithdraw_note_empty() {
        return withdraw_note_empty;
    }

    public void setWithdraw_note_empty(String withdraw_note_empty) {
        this.withdraw_note_empty = withdraw_note_empty;
    }

    public String getWithdraw_btn1() {
        return withdraw_btn1;
    }

    public void setWithdraw_btn1(String withdraw_btn1) {
        this.withdraw_btn1 = withdraw_btn1;
    }

    public String getWithdraw_btn2() {
        return withdraw_btn2;
    }

    public void setWithdraw_btn2(String withdraw_btn2) {
        this.withdraw_btn2 = withdraw_btn2;
    }

    public String getWithdraw_btn_note() {
        return withdraw_btn_note;
    }

    public void setWithdraw_btn_note(String withdraw_btn_note) {
        this.withdraw_btn_note = withdraw_btn_note;
    }

    public String getWithdraw_btn_feed() {
        return withdraw_btn_feed;
    }

    public void setWithdraw_btn_feed(String withdraw_btn_feed) {
        this.withdraw_btn_feed = withdraw_btn_feed;
    }

    public String getWithdraw_success_btn() {
        return withdraw_success_btn;
    }

    public void setWithdraw_success_btn(String withdraw_success_btn) {
        this.withdraw_success_btn = withdraw_success_btn;
    }

    public String getWithdraw_success_subtitle() {
        return withdraw_success_subtitle;
    }

    public void setWithdraw_success_subtitle(String withdraw_success_subtitle) {
        this.withdraw_success_subtitle = withdraw_success_subtitle;
    }

    public String getWithdraw_subtitle2() {
        return withdraw_subtitle2;
    }

    public void setWithdraw_subtitle2(String withdraw_subtitle2) {
        this.withdraw_subtitle2 = withdraw_subtitle2;
    }

    public String getIncome_title() {
        return income_title;
    }

    public void setIncome_title(String income_title) {
        this.income_title = income_title;
    }

    public String getGroup_title() {
        return group_title;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public String getGroup_btn1() {
        return group_btn1;
    }

    public void setGroup_btn1(String group_btn1) {
        this.group_btn1 = group_btn1;
    }

    public String getGroup_btn2() {
        return group_btn2;
    }

    public void setGroup_btn2(String group_btn2) {
        this.group_btn2 = group_btn2;
    }

    public String getGroup_intent() {
        return group_intent;
    }

    public void setGroup_intent(String group_intent) {
        this.group_intent = group_intent;
    }

    public String getGroup_title2() {
        return group_title2;
    }

    public void setGroup_title2(String group_title2) {
        this.group_title2 = group_title2;
    }

    public String getFeed_content() {
        return feed_content;
    }

    public void setFeed_content(String feed_content) {
        this.feed_content = feed_content;
    }

    public String getFeed_hint() {
        return feed_hint;
    }

    public void setFeed_hint(String feed_hint) {
        this.feed_hint = feed_hint;
    }

    public String getFeed_submit() {
        return feed_submit;
    }

    public void setFeed_submit(String feed_submit) {
        this.feed_submit = feed_submit;
    }

    public String getFeed_btn() {
        return feed_btn;
    }

    public void setFeed_btn(String feed_btn) {
        this.feed_btn = feed_btn;
    }

    public String getFeed_title() {
        return feed_title;
    }

    public void setFeed_title(String feed_title) {
        this.feed_title = feed_title;
    }

    public String getFeed_tips1() {
        return feed_tips1;
    }

    public void setFeed_tips1(String feed_tips1) {
        this.feed_tips1 = feed_tips1;
    }

    public String getFeed_sub1() {
        return feed_sub1;
    }

    public void setFeed_sub1(String feed_sub1) {
        this.feed_sub1 = feed_sub1;
    }

    public String getFeed_sub2() {
        return feed_sub2;
    }

    public void setFeed_sub2(String feed_sub2) {
        this.feed_sub2 = feed_sub2;
    }

    public String getFeed_tips2() {
        return feed_tips2;
    }

    public void setFeed_tips2(String feed_tips2) {
        this.feed_tips2 = feed_tips2;
    }

    public String getWithdraw_subtitle3() {
        return withdraw_subtitle3;
    }

    public void setWithdraw_subtitle3(String withdraw_subtitle3) {
        this.withdraw_subtitle3 = withdraw_subtitle3;
    }

    public String getFeed_tips3() {
        return feed_tips3;
    }

    public void setFeed_tips3(String feed_tips3) {
        this.feed_tips3 = feed_tips3;
    }

    public String getBox_title() {
        return box_title;
    }

    public void setBox_title(String box_title) {
        this.box_title = box_title;
    }

    public String getVideo_tips1() {
        return video_tips1;
    }

    public void setVideo_tips1(String video_tips1) {
        this.video_tips1 = video_tips1;
    }

    public String getVideo_tips2() {
        return video_tips2;
    }

    public void setVideo_tips2(String video_tips2) {
        this.video_tips2 = video_tips2;
    }

    public String getVideo_tips3() {
        return video_tips3;
    }

    public void setVideo_tips3(String video_tips3) {
        this.video_tips3 = video_tips3;
    }

    public String getWithdraw_subtitle4() {
        return withdraw_subtitle4;
    }

    public void setWithdraw_subtitle4(String withdraw_subtitle4) {
        this.withdraw_subtitle4 = withdraw_subtitle4;
    }

    public String getWithdraw_success() {
        return withdraw_success;
    }

    /**
     * Like every setter in the class, this overwrites the field with the argument as given, null
     * included, and returns void, so setter calls cannot be chained.
     */
    public void setWithdraw_success(String withdraw_success) {
        this.withdraw_success = withdraw_success;
    }
}
