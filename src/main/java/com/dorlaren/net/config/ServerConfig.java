package com.dorlaren.net.config;

/**
 * Where images are fetched from; App sets it from the base_url_fork setting.
 */
public class ServerConfig {
	public static String resBaseUrl;
}
