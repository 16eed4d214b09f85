/*
 * Enumerates the kinds of package-sale cancellation and converts between them and display labels
 * read from the ZK label bundle at class load. obterBundleValues supplies the labels, and
 * obterEnumPorDescricao turns a chosen label back into its constant.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.util.resource.Labels;

public enum EnumTipoCancelVendaPacote {

  CANCELAMENTO_VENDA(Labels.getLabel("busquedaMotivoCancelVendaPacoteController.lhCancelacionVenta.label")),
  NOTA_CREDITO(Labels.getLabel("busquedaMotivoCancelVendaPacoteController.lhNotaCredito.label")),
  REEMBOLSO(Labels.getLabel("busquedaMotivoCancelVendaPacoteController.lhReembolso.label")),
  CANCELAMENTO_RESERVA(Labels.getLabel("busquedaMotivoCancelVendaPacoteController.lhCancelacionReserva.label"));

  /**
   * The label sits on a shared enum constant, so setDescricao changes it for every user of that
   * constant and also alters what the reverse lookup matches.
   */
  private String descricao;

  private EnumTipoCancelVendaPacote(String descricao) {
    this.descricao = descricao;
  }

  public String getDescricao() {
    return descricao;
  }

  public void setDescricao(String descricao) {
    this.descricao = descricao;
  }

  /**
   * Returns one label per constant in declaration order, as a new list on each call.
   */
  public static List<String> obterBundleValues() {

    List<String> lst = new ArrayList<>();

    lst.add(CANCELAMENTO_VENDA.getDescricao());
    lst.add(NOTA_CREDITO.getDescricao());
    lst.add(REEMBOLSO.getDescricao());
    lst.add(CANCELAMENTO_RESERVA.getDescricao());

    return lst;
  }

  /**
   * Reverse lookup by exact, case-sensitive label match, tried in declaration order so the first
   * match wins if two labels resolve to the same text; returns null for null or any unknown text.
   */
  public static EnumTipoCancelVendaPacote obterEnumPorDescricao(String descricao) {

    if (descricao != null) {

      if (descricao.equals(CANCELAMENTO_VENDA.descricao)) {
        return CANCELAMENTO_VENDA;
      }

      if (descricao.equals(NOTA_CREDITO.descricao)) {
        return NOTA_CREDITO;
      }

      if (descricao.equals(REEMBOLSO.descricao)) {
        return REEMBOLSO;
      }

      if (descricao.equals(CANCELAMENTO_RESERVA.descricao)) {
        return CANCELAMENTO_RESERVA;
      }
    }

    return null;
  }
}
