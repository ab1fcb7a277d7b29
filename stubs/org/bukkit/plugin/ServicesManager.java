/*
 * Stand-in for the server API's ServicesManager: the services plug-ins offer one another.
 */
package org.bukkit.plugin;

public interface ServicesManager {
    /**
     * @return the provider of the service, or null when none is registered
     */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
