/*
 * Lists five status values, each holding a fixed integer code from 0 to 4, read through getTipo.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

public enum AbastoStatusOperacion {
	
	ESTOQUE_NOVO(0),
	ESTOQUE_EM_USO(1),
	ESTOQUE_ENCERRADO(2),
	ESTOQUE_BAIXADO(3),
	DISTRIBUICAO_ESTOQUE(4);
			 	
	private Integer tipo;

	AbastoStatusOperacion(Integer tipo) {
		this.tipo = tipo;
	}

	public Integer getTipo() {
		return tipo;
	} 
}
