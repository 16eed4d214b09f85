/*
 * Three plain status constants with no fields; only their names and ordinals set them apart.
 */
package com.lanbemex.ventaboletos.enums;

public enum CtrlFechamentoCaixaStatus {

    LIBERADO_RETENCAO_COMISSAO,
    RETENCAO_COMISSAO_EM_ANDAMENTO,
    RETENCAO_COMISSAO_CONCLUIDA;
}
