package com.lanbemex.ventaboletos.relatorios;

/**
 * A line prefix of a company's ANTT code, with the origin and destination ANTT codes of a section
 * when the query reads them. Two are equal when the four values are, so a list of them can drop
 * the pairs that already have movement.
 */
public class PrefixoAntt {
	private String antt;
	private String prefixo;
	private String localOrigem;
	private String localDestino;

	public String getAntt() {
		return antt;
	}
	public void setAntt(String antt) {
		this.antt = antt;
	}
	public String getPrefixo() {
		return prefixo;
	}
	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}
	public String getLocalOrigem() {
		return localOrigem;
	}
	public void setLocalOrigem(String localOrigem) {
		this.localOrigem = localOrigem;
	}
	public String getLocalDestino() {
		return localDestino;
	}
	public void setLocalDestino(String localDestino) {
		this.localDestino = localDestino;
	}

	@Override
	public int hashCode() {
		// Uses the same four fields as equals, with null counted as 0, so equal objects hash
		// alike. The fields are mutable: changing one after the object is in a HashSet or used as
		// a map key changes its hash.
		int result = 1;
		result = 31 * result + (antt == null ? 0 : antt.hashCode());
		result = 31 * result + (prefixo == null ? 0 : prefixo.hashCode());
		result = 31 * result + (localOrigem == null ? 0 : localOrigem.hashCode());
		result = 31 * result + (localDestino == null ? 0 : localDestino.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Because this is an instanceof test, a subclass instance can be equal to a plain
		// PrefixoAntt.
		if (!(obj instanceof PrefixoAntt)) {
			return false;
		}
		PrefixoAntt other = (PrefixoAntt) obj;
		return igual(antt, other.antt) && igual(prefixo, other.prefixo) && igual(localOrigem, other.localOrigem)
				&& igual(localDestino, other.localDestino);
	}

	/**
	 * Two nulls are equal, and a null never equals a non-null value.
	 */
	private static boolean igual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
