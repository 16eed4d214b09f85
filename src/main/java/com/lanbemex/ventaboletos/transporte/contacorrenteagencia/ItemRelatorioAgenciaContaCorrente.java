/*
 * Groups the sections of an agency account report in one object: account movement rows, sales
 * totals, payment-form rows, income and expense rows, and pre-printed items. Whoever builds the
 * report fills each list, and it is read back through its getter. The class itself combines or
 * computes nothing.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

import java.util.List;

public class ItemRelatorioAgenciaContaCorrente {

	/**
	 * None of the five lists is initialized, so each getter returns null until its setter runs.
	 * Readers should check for null rather than assume an empty list.
	 */
	private List<ItemContaCorrenteAgencia> lsItemContaCorrenteAgencia;
  private List<ItemRelatorioTotaisVenda> lsItemRelatorioTotaisVenda;
  private List<ItemRelatorioFormaPago> lsItemRelatorioFormaPago;
  private List<ItemRelatorioReceitaDespesa> lsItemRelatorioReceitaDespesa;
  /**
   * Like the other lists, this keeps whatever list reference the setter receives, so later changes
   * to that list show through the getter.
   */
  private List<ItemRelatorioPreImpresso> lsItemRelatorioPreImpresso;

	public List<ItemContaCorrenteAgencia> getLsItemContaCorrenteAgencia() {
		return lsItemContaCorrenteAgencia;
	}

	public void setLsItemContaCorrenteAgencia(List<ItemContaCorrenteAgencia> lsItemContaCorrenteAgencia) {
		this.lsItemContaCorrenteAgencia = lsItemContaCorrenteAgencia;
	}

  public List<ItemRelatorioTotaisVenda> getLsItemRelatorioTotaisVenda() {
    return lsItemRelatorioTotaisVenda;
  }

  public void setLsItemRelatorioTotaisVenda(List<ItemRelatorioTotaisVenda> lsItemRelatorioTotaisVenda) {
    this.lsItemRelatorioTotaisVenda = lsItemRelatorioTotaisVenda;
  }

  public List<ItemRelatorioFormaPago> getLsItemRelatorioFormaPago() {
    return lsItemRelatorioFormaPago;
  }

  public void setLsItemRelatorioFormaPago(List<ItemRelatorioFormaPago> lsItemRelatorioFormaPago) {
    this.lsItemRelatorioFormaPago = lsItemRelatorioFormaPago;
  }

  public List<ItemRelatorioReceitaDespesa> getLsItemRelatorioReceitaDespesa() {
    return lsItemRelatorioReceitaDespesa;
  }

  public void setLsItemRelatorioReceitaDespesa(
      List<ItemRelatorioReceitaDespesa> lsItemRelatorioReceitaDespesa) {
    this.lsItemRelatorioReceitaDespesa = lsItemRelatorioReceitaDespesa;
  }

  public List<ItemRelatorioPreImpresso> getLsItemRelatorioPreImpresso() {
    return lsItemRelatorioPreImpresso;
  }

  public void setLsItemRelatorioPreImpresso(
      List<ItemRelatorioPreImpresso> lsItemRelatorioPreImpresso) {
    this.lsItemRelatorioPreImpresso = lsItemRelatorioPreImpresso;
  }
	


}
