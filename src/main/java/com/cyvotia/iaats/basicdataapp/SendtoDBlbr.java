package com.cyvotia.iaats.basicdataapp;

/**
 * The same form post as RequestHandlerlbr, under the name that the check-in and record screens use.
 */
public class SendtoDBlbr extends RequestHandlerlbr {
}
