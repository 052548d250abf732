// Stand-in for the maker's Module library (beans): estate identity handed to a module.
package com.welbelia.Module.bean;

public class Estate {
    private final String mEstateId;
    private final String mName;

    private Estate(String estateId, String name) {
        mEstateId = estateId;
        mName = name;
    }

    public String getEstateId() {
        return mEstateId;
    }

    public String getName() {
        return mName;
    }

    public static class Builder {
        private final String mEstateId;
        private final String mName;

        public Builder(String estateId, String name) {
            mEstateId = estateId;
            mName = name;
        }

        public Estate create() {
            return new Estate(mEstateId, mName);
        }
    }
}
