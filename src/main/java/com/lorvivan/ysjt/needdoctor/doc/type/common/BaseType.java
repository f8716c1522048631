/*
 * Empty common supertype for many models and events here; it declares no members.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.common;

public class BaseType {

}
