package com.fs.bean.util;

import java.util.LinkedHashMap;

/**
 * Properties whose keySet() gives the keys in the order they were first put.
 */
public class OrderedProperties extends LinkedHashMap<Object, Object>
{
}
