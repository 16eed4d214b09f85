/*
 * Records where one field or message goes on a printed layout and gives entries value equality on
 * campo, linha and coluna, so a Set or a Map key keeps one entry per field per position.
 */
package com.lanbemex.ventaboletos.vo.configuracioneccomerciales;

/**
 * Posição de um campo (ou mensagem) no layout de impressão do boleto: linha, coluna e tamanho.
 * Duas entradas são iguais quando têm o mesmo campo na mesma linha e coluna.
 */
public class ConfigCoordenadas {

	/**
	 * Takes no part in equality, like tamanho and mensagem, so two entries that differ only in
	 * these count as the same entry.
	 */
	private String lbCampo;
	private String campo;
	private Integer linha;
	private Integer coluna;
	private Integer tamanho;
	private String mensagem;

	public String getLbCampo() {
		return lbCampo;
	}

	public void setLbCampo(String lbCampo) {
		this.lbCampo = lbCampo;
	}

	public String getCampo() {
		return campo;
	}

	public void setCampo(String campo) {
		this.campo = campo;
	}

	public Integer getLinha() {
		return linha;
	}

	public void setLinha(Integer linha) {
		this.linha = linha;
	}

	public Integer getColuna() {
		return coluna;
	}

	public void setColuna(Integer coluna) {
		this.coluna = coluna;
	}

	public Integer getTamanho() {
		return tamanho;
	}

	public void setTamanho(Integer tamanho) {
		this.tamanho = tamanho;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields that equals compares, counting null as 0. For example, campo
		// null, linha 1 and coluna 2 give 31*(31*31+1)+2 = 29824. Changing any of these fields
		// while the entry sits in a hash collection leaves it in its old bucket.
		int result = 1;
		result = 31 * result + ((campo == null) ? 0 : campo.hashCode());
		result = 31 * result + ((linha == null) ? 0 : linha.hashCode());
		result = 31 * result + ((coluna == null) ? 0 : coluna.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ConfigCoordenadas))
			return false;
		ConfigCoordenadas other = (ConfigCoordenadas) obj;
		// Using instanceof lets a subclass instance equal this class and makes equals(null) return
		// false.
		return iguais(campo, other.campo) && iguais(linha, other.linha) && iguais(coluna, other.coluna);
	}

	private static boolean iguais(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
