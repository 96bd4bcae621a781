/*
 * Holds one user record as a plain mutable bean, with every field public and also reachable
 * through a getter and setter that neither check nor convert values. Times, dates, age and several
 * identifiers are carried as Strings exactly as supplied. Counts, types and flags are ints or
 * longs that default to 0 when never set. The class is Serializable, so instances can go through
 * Java object streams, and toString renders most fields on one line for inspection. No method
 * depends on another method or on the order of calls.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes copies serialized earlier fail to deserialize with InvalidClassException.
 */
public class UserInfo implements Serializable{

    /**
     * A long, so values above 2,147,483,647 fit; user_id and parent_id are separate Strings, and
     * no code here keeps them in step with this value.
     */
    public long id;
    /**
     * ctime, mtime and the other time or date fields are plain Strings that nothing here parses,
     * so sorting them as Strings only gives time order if the stored format orders lexically.
     */
    public String ctime;
    public String mtime;
    public String last_login_date;
    public String nickname;
    public String headimgurl;
    /**
     * Stays 0 when never set, so a 0 cannot be told apart from a missing value; the same holds for
     * every other int and long field.
     */
    public int sex;
    public String mobile;
    /**
     * Unlike the numeric sex, age is a String, so arithmetic on it needs parsing and may meet null
     * or non-digit text.
     */
    public String age;
    public String remarks;
    /**
     * An int rather than a boolean, so any integer can be stored here; no method in this class
     * interprets it.
     */
    public int is_deleted;
    public String parent_id;
    public String invitation_code;
    public int role_id;
    public String parent_invitation_code;
    public String vip_start_time;
    public String invitation_date;
    public int vip_amount;
    public int channel_type;
    public long channel_order_id;
    public long commission_order_id;
    public int commission_type;
    public String weixin_num;
    public String open_id;
    public String special_id;

    public int flag;

    public String token;
    public String user_id;
    public String pid;
    public String p3;
    public String relation_id;
    public String account_name;
    public int company_id;
    public String birthday;
    public int region_agent;
    public String name;
    public int level_id;
    public String level_name;
    /**
     * The only boolean field; it defaults to false, and its getter uses the JavaBean isX form,
     * isWithdraw_pass.
     */
    public boolean withdraw_pass;
    public int nnew_role_id;
    public int course_status;
    public int angel_type;
    /**
     * A String, so its getter takes the get prefix, getIsOil, and a bean reader sees a property
     * named isOil.
     */
    public String isOil;
    /**
     * three_role_id and isOil have accessors but are left out of toString, so their values never
     * appear in its output.
     */
    public String three_role_id;

    /**
     * Accessors are ordered alphabetically by field name, not in declaration order; each getter
     * returns the field as it is, and a String getter returns null when nothing was set.
     */
    public String getAccount_name() {
        return account_name;
    }

    public String getAge() {
        return age;
    }

    public int getAngel_type() {
        return angel_type;
    }

    public String getBirthday() {
        return birthday;
    }

    public long getChannel_order_id() {
        return channel_order_id;
    }

    public int getChannel_type() {
        return channel_type;
    }

    public long getCommission_order_id() {
        return commission_order_id;
    }

    public int getCommission_type() {
        return commission_type;
    }

    public int getCompany_id() {
        return company_id;
    }

    public int getCourse_status() {
        return course_status;
    }

    public String getCtime() {
        return ctime;
    }

    public int getFlag() {
        return flag;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public long getId() {
        return id;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public String getInvitation_date() {
        return invitation_date;
    }

    public String getIsOil() {
        return isOil;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public String getLast_login_date() {
        return last_login_date;
    }

    public int getLevel_id() {
        return level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNnew_role_id() {
        return nnew_role_id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getP3() {
        return p3;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getParent_invitation_code() {
        return parent_invitation_code;
    }

    public String getPid() {
        return pid;
    }

    public int getRegion_agent() {
        return region_agent;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getRole_id() {
        return role_id;
    }

    public int getSex() {
        return sex;
    }

    public String getSpecial_id() {
        return special_id;
    }

    public String getThree_role_id() {
        return three_role_id;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getVip_amount() {
        return vip_amount;
    }

    public String getVip_start_time() {
        return vip_start_time;
    }

    public String getWeixin_num() {
        return weixin_num;
    }

    public boolean isWithdraw_pass() {
        return withdraw_pass;
    }

    /**
     * Setters store the argument directly, with no copy or range check, so null Strings and
     * negative numbers are accepted.
     */
    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAngel_type(int angel_type) {
        this.angel_type = angel_type;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChannel_order_id(long channel_order_id) {
        this.channel_order_id = channel_order_id;
    }

    public void setChannel_type(int channel_type) {
        this.channel_type = channel_type;
    }

    public void setCommission_order_id(long commission_order_id) {
        this.commission_order_id = commission_order_id;
    }

    public void setCommission_type(int commission_type) {
        this.commission_type = commission_type;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setCourse_status(int course_status) {
        this.course_status = course_status;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public void setInvitation_date(String invitation_date) {
        this.invitation_date = invitation_date;
    }

    public void setIsOil(String isOil) {
        this.isOil = isOil;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setLast_login_date(String last_login_date) {
        this.last_login_date = last_login_date;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNnew_role_id(int nnew_role_id) {
        this.nnew_role_id = nnew_role_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setP3(String p3) {
        this.p3 = p3;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_invitation_code(String parent_invitation_code) {
        this.parent_invitation_code = parent_invitation_code;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRegion_agent(int region_agent) {
        this.region_agent = region_agent;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public void setThree_role_id(String three_role_id) {
        this.three_role_id = three_role_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVip_amount(int vip_amount) {
        this.vip_amount = vip_amount;
    }

    public void setVip_start_time(String vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    public void setWeixin_num(String weixin_num) {
        this.weixin_num = weixin_num;
    }

    public void setWithdraw_pass(boolean withdraw_pass) {
        this.withdraw_pass = withdraw_pass;
    }

    /**
     * Fields appear mostly in declaration order, with special_id moved after relation_id; each is
     * a name=value pair, with String values in single quotes and numbers and the boolean unquoted.
     */
    @Override
    public String toString() {
        // Concatenation turns a null field into the text null, so a null nickname prints
        // nickname='null', the same as a stored "null" String; quotes inside values are not
        // escaped.
        return "UserInfo{" +
                "id=" + id +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", last_login_date='" + last_login_date + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", sex=" + sex +
                ", mobile='" + mobile + '\'' +
                ", age='" + age + '\'' +
                ", remarks='" + remarks + '\'' +
                ", is_deleted=" + is_deleted +
                ", parent_id='" + parent_id + '\'' +
                ", invitation_code='" + invitation_code + '\'' +
                ", role_id=" + role_id +
                ", parent_invitation_code='" + parent_invitation_code + '\'' +
                ", vip_start_time='" + vip_start_time + '\'' +
                ", invitation_date='" + invitation_date + '\'' +
                ", vip_amount=" + vip_amount +
                ", channel_type=" + channel_type +
                ", channel_order_id=" + channel_order_id +
                ", commission_order_id=" + commission_order_id +
                ", commission_type=" + commission_type +
                ", weixin_num='" + weixin_num + '\'' +
                ", open_id='" + open_id + '\'' +
                ", flag=" + flag +
                ", token='" + token + '\'' +
                ", user_id='" + user_id + '\'' +
                ", pid='" + pid + '\'' +
                ", p3='" + p3 + '\'' +
                ", relation_id='" + relation_id + '\'' +
                ", special_id='" + special_id + '\'' +
                ", account_name='" + account_name + '\'' +
                ", company_id=" + company_id +
                ", birthday='" + birthday + '\'' +
                ", region_agent=" + region_agent +
                ", name='" + name + '\'' +
                ", level_id=" + level_id +
                ", level_name='" + level_name + '\'' +
                ", withdraw_pass=" + withdraw_pass +
                ", nnew_role_id=" + nnew_role_id +
                ", course_status=" + course_status +
                ", angel_type=" + angel_type +
                '}';
    }
}
