/*
 * Enum of integration types, with INFOBIT as its only constant.
 */
package com.lanbemex.ventaboletos.enums;

public enum EnumTipoIntegracao {
    INFOBIT;
}
