// Stand-in for the maker's e-commerce library (addressManager): the regions of a delivery address (Hong Kong's districts).
package com.welbelia.ecommerce.function.addressManager.model;

import java.util.ArrayList;
import java.util.List;

/** Each region: {id, name, parent id}; provinces have no parent. */
public class RegionUtils {
    private static final String[][] REGIONS = {
            {"81", "Hong Kong", ""},
            {"8101", "Hong Kong Island", "81"},
            {"8102", "Kowloon", "81"},
            {"8103", "New Territories", "81"},
            {"810101", "Central and Western", "8101"},
            {"810102", "Wan Chai", "8101"},
            {"810103", "Eastern", "8101"},
            {"810104", "Southern", "8101"},
            {"810201", "Yau Tsim Mong", "8102"},
            {"810202", "Sham Shui Po", "8102"},
            {"810203", "Kowloon City", "8102"},
            {"810204", "Wong Tai Sin", "8102"},
            {"810205", "Kwun Tong", "8102"},
            {"810301", "Tsuen Wan", "8103"},
            {"810302", "Tuen Mun", "8103"},
            {"810303", "Yuen Long", "8103"},
            {"810304", "North", "8103"},
            {"810305", "Tai Po", "8103"},
            {"810306", "Sai Kung", "8103"},
            {"810307", "Sha Tin", "8103"},
            {"810308", "Kwai Tsing", "8103"},
            {"810309", "Islands", "8103"},
    };

    /** The regions under a parent id ("" for the provinces), each {id, name, parent id}. */
    public static List<String[]> getChildren(String parentId) {
        List<String[]> children = new ArrayList<>();
        for (String[] region : REGIONS) {
            if (region[2].equals(parentId)) {
                children.add(region);
            }
        }
        return children;
    }

    /** "Hong Kong Kowloon Yau Tsim Mong" for the three ids; an unknown id shows as it is, null as nothing. */
    public static String getSelectedRegionText(String area, String city, String province) {
        StringBuilder text = new StringBuilder();
        for (String id : new String[]{province, city, area}) {
            if (id == null) {
                continue;
            }
            String name = id;
            for (String[] region : REGIONS) {
                if (region[0].equals(id)) {
                    name = region[1];
                }
            }
            text.append(text.length() > 0 ? " " : "").append(name);
        }
        return text.toString();
    }
}
