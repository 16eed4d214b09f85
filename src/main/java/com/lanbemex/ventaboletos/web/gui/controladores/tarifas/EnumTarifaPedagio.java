/*
 * Lists the price components a tariff search can target, each carrying a display label read from
 * the ZK label bundle when the enum class is first loaded.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.util.resource.Labels;

public enum EnumTarifaPedagio {

  TARIFA(Labels.getLabel("busquedaTarifaController.lhPrecio.label")),
  PEDAGIO(Labels.getLabel("busquedaTarifaController.lhPedagio.label")),
  TX_EMBARQUE(Labels.getLabel("busquedaTarifaController.lhTaxa.label")),
  SEGURO(Labels.getLabel("busquedaTarifaController.lhPrecioSeguro.label")),
  TPP(Labels.getLabel("busquedaTarifaController.lhPrecioTPP.label")),
  TODOS(Labels.getLabel("busquedaTarifaController.lhTodos.label"));

  /**
   * The label is held on a shared enum constant, so setDescricao changes it for every user of that
   * constant.
   */
  private String descricao;

  private EnumTarifaPedagio(String descricao) {
    this.descricao = descricao;
  }

  public String getDescricao() {
    return descricao;
  }

  public void setDescricao(String descricao) {
    this.descricao = descricao;
  }

  public static List<String> obterBundleValues() {

    List<String> lst = new ArrayList<>();

    lst.add(TODOS.getDescricao());
    lst.add(PEDAGIO.getDescricao());
    lst.add(TARIFA.getDescricao());
    lst.add(TX_EMBARQUE.getDescricao());
    lst.add(SEGURO.getDescricao());

    return lst;
  }

}
