/*
 * Groups four lists of priced options and one extra double, jiaji, into a single object. Each
 * list's element type is a small static nested class with an int id, a String name and a double
 * amount. The lists start null and are only ever replaced as a whole through their setters. No
 * method here adds, looks up or totals entries.
 */
package net.selnolin.iyunbeispeed.bean;

import java.util.List;

public class PriceIncreaseData {
    private List<CheliangBean> cheliang;
    private List<Baojia> insured;
    private List<Zhongliang> weight;
    private List<XiaoFei> gratuity;
    /**
     * jiaji is a single double at the top level, separate from the per-entry amounts in the lists,
     * and it reads 0.0 when never set.
     */
    private double jiaji;

    public double getJiaji() {
        return jiaji;
    }

    public void setJiaji(double jiaji) {
        this.jiaji = jiaji;
    }
    /**
     * Getters return the stored list reference itself, so a change made by one caller is visible
     * to every other holder of this object.
     */
    public List<CheliangBean> getCheliang() {
        return cheliang;
    }

    public List<Zhongliang> getWeight() {
        return weight;
    }

    public void setWeight(List<Zhongliang> weight) {
        this.weight = weight;
    }

    public List<XiaoFei> getGratuity() {
        return gratuity;
    }

    public void setGratuity(List<XiaoFei> gratuity) {
        this.gratuity = gratuity;
    }



    public List<Baojia> getInsured() {
        return insured;
    }

    public void setInsured(List<Baojia> insured) {
        this.insured = insured;
    }

    public void setCheliang(List<CheliangBean> cheliang) {
        this.cheliang = cheliang;
    }

    /**
     * CheliangBean has its own naming: its id is che_id, its name is chename and its amount is
     * jiajia.
     */
    public static class CheliangBean {
        private int che_id;
        private String chename;
        private double jiajia;

        public int getChe_id() {
            return che_id;
        }

        public void setChe_id(int che_id) {
            this.che_id = che_id;
        }

        public String getChename() {
            return chename;
        }

        public void setChename(String chename) {
            this.chename = chename;
        }

        public double getJiajia() {
            return jiajia;
        }

        public void setJiajia(double jiajia) {
            this.jiajia = jiajia;
        }
    }

    /**
     * Baojia entries back the insured list; insured_money is a double with no bounds check.
     */
    public static class Baojia {
        private int insured_id;

        private String insured_name;
        private double insured_money;

        public int getInsured_id() {
            return insured_id;
        }

        public void setInsured_id(int insured_id) {
            this.insured_id = insured_id;
        }

        public String getInsured_name() {
            return insured_name;
        }

        public void setInsured_name(String insured_name) {
            this.insured_name = insured_name;
        }

        public double getInsured_money() {
            return insured_money;
        }

        public void setInsured_money(double insured_money) {
            this.insured_money = insured_money;
        }
    }

    /**
     * XiaoFei entries back the gratuity list and have the same id, name and amount shape.
     */
    public static class XiaoFei {
        private int gratuity_id;

        private String gratuity_name;
        private double gratuity_money;

        public int getGratuity_id() {
            return gratuity_id;
        }

        public void setGratuity_id(int gratuity_id) {
            this.gratuity_id = gratuity_id;
        }

        public String getGratuity_name() {
            return gratuity_name;
        }

        public void setGratuity_name(String gratuity_name) {
            this.gratuity_name = gratuity_name;
        }

        public double getGratuity_money() {
            return gratuity_money;
        }

        public void setGratuity_money(double gratuity_money) {
            this.gratuity_money = gratuity_money;
        }
    }

    /**
     * Zhongliang entries back the weight list; weight_money holds the amount tied to weight_name.
     */
    public static class Zhongliang {
        private int weight_id;

        private String weight_name;
        private double weight_money;

        public int getWeight_id() {
            return weight_id;
        }

        public void setWeight_id(int weight_id) {
            this.weight_id = weight_id;
        }

        public String getWeight_name() {
            return weight_name;
        }

        public void setWeight_name(String weight_name) {
            this.weight_name = weight_name;
        }

        public double getWeight_money() {
            return weight_money;
        }

        public void setWeight_money(double weight_money) {
            this.weight_money = weight_money;
        }
    }
}
