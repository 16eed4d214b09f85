/*
 * Serves as a mutable accumulator for Reducao Z data. The key fields identify a group, the three
 * amounts start at zero so that matching records can be added into them, and compareTo gives the
 * output order. Equality uses empresaId, while ordering uses nombempresa instead.
 */
package com.lanbemex.ventaboletos.vo.impressaofiscal;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * One consolidated line of a Reducao Z integration file; lines with the same company, date, CNPJ and rate are summed into one record (equals/hashCode), ordered by date, company, CNPJ and rate.
 */
public class LeitorFiscalReducaoZVO implements Comparable<LeitorFiscalReducaoZVO> {

	/**
	 * Part of the key. BigDecimal equality counts scale, so 12.0 and 12.00 are different keys
	 * here, though compareTo ranks them as equal.
	 */
	private BigDecimal aliquota;
	private String cnpj;
	private String datamov;
	private Integer empresaId;
	/**
	 * Starts at zero so that add calls can be chained without a null check, unless a setter stores
	 * null.
	 */
	private BigDecimal imposto = BigDecimal.ZERO;
	private String nombempresa;
	private BigDecimal valorNaoTributado = BigDecimal.ZERO;
	private BigDecimal vendabrutadiaria = BigDecimal.ZERO;

	public BigDecimal getAliquota() {
		return aliquota;
	}

	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getDatamov() {
		return datamov;
	}

	public void setDatamov(String datamov) {
		this.datamov = datamov;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public BigDecimal getImposto() {
		return imposto;
	}

	public void setImposto(BigDecimal imposto) {
		this.imposto = imposto;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public BigDecimal getValorNaoTributado() {
		return valorNaoTributado;
	}

	public void setValorNaoTributado(BigDecimal valorNaoTributado) {
		this.valorNaoTributado = valorNaoTributado;
	}

	public BigDecimal getVendabrutadiaria() {
		return vendabrutadiaria;
	}

	public void setVendabrutadiaria(BigDecimal vendabrutadiaria) {
		this.vendabrutadiaria = vendabrutadiaria;
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields that equals compares; changing any of them after insertion
		// into a hash collection leaves the entry in the wrong bucket.
		return Objects.hash(empresaId, datamov, cnpj, aliquota);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		LeitorFiscalReducaoZVO other = (LeitorFiscalReducaoZVO) obj;
		return Objects.equals(empresaId, other.empresaId)
				&& Objects.equals(datamov, other.datamov)
				&& Objects.equals(cnpj, other.cnpj)
				&& Objects.equals(aliquota, other.aliquota);
	}

	/**
	 * Orders the consolidated lines for the spreadsheet; null fields sort first.
	 */
	@Override
	public int compareTo(LeitorFiscalReducaoZVO o) {
		int retorno = 0;
		// Each later key is read only while all the earlier ones tie.
		if (retorno == 0) {
			retorno = comparar(datamov, o.datamov);
		}
		if (retorno == 0) {
			// Compares the company name, not empresaId, so two companies that share a name and
			// have equal date, CNPJ and rate compare as 0 even though they are not equal.
			retorno = comparar(nombempresa, o.nombempresa);
		}
		if (retorno == 0) {
			retorno = comparar(cnpj, o.cnpj);
		}
		if (retorno == 0) {
			retorno = comparar(aliquota, o.aliquota);
		}
		return retorno;
	}

	private static <T extends Comparable<T>> int comparar(T a, T b) {
		if (a == null || b == null) {
			// Null sorts before any value and two nulls tie: comparar(null, "x") is -1 and
			// comparar("x", null) is 1.
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		return a.compareTo(b);
	}

}
