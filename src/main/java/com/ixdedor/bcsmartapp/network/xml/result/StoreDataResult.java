/*
 * Holds a raw, package-private store list, created empty with every instance.
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import java.util.ArrayList;

public class StoreDataResult {

    ArrayList storeList = new ArrayList();

}
