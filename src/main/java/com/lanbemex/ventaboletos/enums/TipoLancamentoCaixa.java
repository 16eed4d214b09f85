/*
 * Models cash-register entry types, each pairing a numeric code with a label key and an addition
 * flag. Lookups by code scan the constants in declaration order, and the text-based lookup parses
 * its input before delegating to them.
 */
package com.lanbemex.ventaboletos.enums;

public enum TipoLancamentoCaixa {

    /**
     * The description is a label key, not display text. indAdicao is true only for ACRESCIMO and
     * CANCELAMENTO.
     */
    ACRESCIMO(0, "label.tipoLancamento.acrescimo", true),
    REDUCAO(1, "label.tipoLancamento.reducao", false),
    BONUS(2, "label.tipoLancamento.bonus", false),
    DESPESA(3, "label.tipoLancamento.despesa", false),
    BILHETE_CONFIRMADO(4, "label.tipoLancamento.bilheteConfirmado", false),
    BILHETE_ABERTO(5, "label.tipoLancamento.bilheteAberto", false),
    EVENTO_EXTRA(6, "label.tipoLancamento.eventoExtra", false),
    VOUCHER(7, "label.tipoLancamento.voucher", false),
    EXPRESSO(8, "label.tipoLancamento.expresso", false),
    CANCELAMENTO(9, "label.tipoLancamento.cancelamento", true);

    /**
     * Codes run 0 through 9 with no gaps or repeats, so each code resolves to exactly one
     * constant.
     */
    private Integer valor;
    private String descricao;
    private boolean indAdicao;

    TipoLancamentoCaixa(Integer valor, String descricao, boolean indAdicao) {
        this.valor = valor;
        this.descricao = descricao;
        this.indAdicao = indAdicao;
    }

    public String getDescricao() {
        return descricao;
    }

    @Override
    public String toString() {
        // Returning the label key means string conversion yields, for example,
        // "label.tipoLancamento.bonus" rather than "BONUS".
        return getDescricao();
    }

    public Integer getValor() {
        return valor;
    }

    /**
     * Unknown or null values return null.
     */
    public static TipoLancamentoCaixa getTipoFormapagoByValor(Integer valor) {
        for (TipoLancamentoCaixa tipo : TipoLancamentoCaixa.values()) {
            // Equals is called on the stored code, which every constant sets, so a null argument
            // compares false instead of throwing.
            if (tipo.getValor().equals(valor)) {
                return tipo;
            }
        }
        return null;
    }

    /**
     * Null or non-numeric text throws NumberFormatException before the lookup runs.
     */
    public static TipoLancamentoCaixa buscarPeloValor(String valor) {
        // For example, "9" parses to 9 and resolves to CANCELAMENTO.
        return getTipoFormapagoByValor(Integer.valueOf(valor));
    }

    public boolean isIndAdicao() {
        return indAdicao;
    }

}
