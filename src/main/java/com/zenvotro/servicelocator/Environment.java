package com.zenvotro.servicelocator;

/**
 * A singleton class that is used to get the complete geo location url
 */
public class Environment {

    private String url;

    public static final String  PRODUCTION  = "https://users-svc.vault.company.example/api/v1" ;
    public static final String DEVELOPMENT= "https://vault-svc1.dev.company.example/user/api/v1";
    public static final Environment instance = new Environment();

    /**
     * Starts at DEVELOPMENT. Locators built with their default constructors read the URL only when
     * constructed, so setUrl must be called before creating them.
     */
    private Environment(){
        this.url = DEVELOPMENT;
    }

    /**
     * Method to return instance of the environment
     *
     * @return Singleton environment instance
     * */
    public static Environment getInstance(){
        return instance;
    }

    /**
     * Method to get the geolocation URL for fetching service map details
     *
     * @return Geolocation Url for service map details
     * */
    public String getGeolocationUrl(){
        return url;
    }

    public void setUrl(String url){
        this.url = url;
    }

}
