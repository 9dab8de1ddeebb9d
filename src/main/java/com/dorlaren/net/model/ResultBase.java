package com.dorlaren.net.model;

/**
 * Base of every parsed server reply.
 */
public class ResultBase {
}
