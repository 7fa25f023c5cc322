/*
 * Serializable model that Gson fills from the recipe JSON: one top-level "ashpazi" array of
 * entries, each a set of string fields matched to JSON keys by field name.
 */
package com.telsaLin.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Ashpazi implements Serializable {

    /* Model Class for JSON mapping */

    ArrayList<ListAshpazi> ashpazi;

    public ArrayList<ListAshpazi> getAshpazi() {
        return ashpazi;
    }

    public void setAshpazi(ArrayList<ListAshpazi> ashpazi) {
        this.ashpazi = ashpazi;
    }

    public class ListAshpazi implements Serializable {
        /**
         * Nam is shown as the recipe title, Req and Rec as the two body texts, ID goes to the
         * thumbnail screen, and Cat filters the list.
         */
        String ID, Nam, Req, Rec, Cat;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNam() {
            return Nam;
        }

        public void setNam(String nam) {
            Nam = nam;
        }

        public String getReq() {
            return Req;
        }

        public void setReq(String req) {
            Req = req;
        }

        public String getRec() {
            return Rec;
        }

        public void setRec(String rec) {
            Rec = rec;
        }

        public String getCat() {
            return Cat;
        }

        public void setCat(String cat) {
            Cat = cat;
        }
    }


}
