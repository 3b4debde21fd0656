package com.zalralor.panjsetare.data.model;

/**
 * One item of the states list.
 */
public class StateModel {
}
