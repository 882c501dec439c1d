/*
 * Marker interface with no methods; ReportBase implements it.
 */
package com.jalmetix.sdk;

interface Reportable{
}
