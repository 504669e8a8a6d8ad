package com.zenvotro.servicelocator;

/**
 * A common interface used to retrieve the endpoint url of a given service
 * */
public interface ServiceLocator {

    /**
     * Gets the service endpoint url for a given service
     *
     * @param serviceName supplied serviceName for which the endpoint url is retrieved
     * @return endpoint url corresponding to the service
     * */
    String getUrl(String serviceName);
}
