package com.veldania.zmall.bean;

/**
 * The answer of a request that only succeeds or fails; its content is not read.
 */
public class StatusMessage {
}
