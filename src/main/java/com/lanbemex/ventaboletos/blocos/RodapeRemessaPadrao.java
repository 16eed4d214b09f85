package com.lanbemex.ventaboletos.blocos;

/**
 * Rodapé da Remessa, o Rodapé é o ultimo registro da remessa e também conta no numero sequencial.
 *
 */
public class RodapeRemessaPadrao implements RodapeRemessa {
	
	/**
	 * Null until set; ArquivoRemessaItem assigns it whenever the footer is read.
	 */
	private Integer numeroSequencialRegistro;

	public Integer getNumeroSequencialRegistro() {
		return numeroSequencialRegistro;
	}

	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numeroSequencialRegistro = numeroSequencialRegistro;
	}

}
