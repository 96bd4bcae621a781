/*
 * Holds one ApiService in a final field, fixed at construction.
 */
package app.base;

import app.api.ApiService;

public class ServiceHolder {
    public final ApiService service;
    public ServiceHolder(ApiService service) {
        this.service = service;
    }
}
