/*
 * Plain bean of seven string fields, one of them a language value (lang), with one getter and one
 * setter per field and no other logic. Nothing is validated or defaulted, so each field stays null
 * until its setter or a deserializer fills it.
 */
package com.alvivik.multiplayer.entity;

public class Lang  {

    private String desc ;

    private String forcible ;

    private String groupName ;

    private String lang ;

    private String name ;

    private String normal ;

    private String notice ;

    /**
     * Getters hand back the stored reference unchanged, null included.
     */
    public String getDesc ()
    {
        return desc;
    }

    public String getForcible ()
    {
        return forcible;
    }

    public String getGroupName ()
    {
        return groupName;
    }

    public String getLang ()
    {
        return lang;
    }

    public String getName ()
    {
        return name;
    }

    public String getNormal ()
    {
        return normal;
    }

    public String getNotice ()
    {
        return notice ;
    }

    public void setDesc (String desc)
    {
        this.desc = desc;
    }

    public void setForcible (String forcible)
    {
        this.forcible = forcible;
    }

    public void setGroupName (String groupName)
    {
        this.groupName = groupName;
    }

    public void setLang (String lang)
    {
        this.lang = lang;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public void setNormal (String normal)
    {
        this.normal = normal;
    }

    public void setNotice (String notice)
    {
        this.notice = notice;
    }
}
