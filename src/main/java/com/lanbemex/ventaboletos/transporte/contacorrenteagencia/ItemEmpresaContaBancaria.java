/*
 * Plain bean carrying a bank account's id plus bank, branch and account numbers; every field
 * starts null and is read and written only through its getter and setter.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

/**
 * Bank account of a company where deposits are made.
 */
public class ItemEmpresaContaBancaria {

	private Integer empresaContaBancariaId;
	private String banco;
	/**
	 * Branch and account numbers are kept as text, so leading zeros are kept exactly as given.
	 */
	private String numAgencia;
	private String numConta;

	public Integer getEmpresaContaBancariaId() {
		return empresaContaBancariaId;
	}

	public void setEmpresaContaBancariaId(Integer empresaContaBancariaId) {
		this.empresaContaBancariaId = empresaContaBancariaId;
	}

	public String getBanco() {
		return banco;
	}

	public void setBanco(String banco) {
		this.banco = banco;
	}

	public String getNumAgencia() {
		return numAgencia;
	}

	public void setNumAgencia(String numAgencia) {
		this.numAgencia = numAgencia;
	}

	public String getNumConta() {
		return numConta;
	}

	public void setNumConta(String numConta) {
		this.numConta = numConta;
	}
}
