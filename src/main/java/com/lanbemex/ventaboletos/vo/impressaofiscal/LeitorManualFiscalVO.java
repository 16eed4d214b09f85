/*
 * Serves as a mutable accumulator for manual ECF data. Seven key fields identify a group, and the
 * amounts and item count start at zero so that matching records can be added into them. Unlike the
 * ECF reader, valorIcms and valorTotal are stored rather than derived, so they hold only what was
 * set or added. compareTo orders by six key fields; it reads nombempresa where equality reads
 * empresaId, and it leaves icms out.
 */
package com.lanbemex.ventaboletos.vo.impressaofiscal;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * One consolidated line of a manual ECF integration file; headers with the same company, date, origin and destination UF, class, status and ICMS rate are summed into one record (equals/hashCode).
 */
public class LeitorManualFiscalVO implements Comparable<LeitorManualFiscalVO> {

	private String claseServicio;
	private String dataEmissao;
	private String destinoUf;
	private Integer empresaId;
	/**
	 * ICMS rate and part of the key. It stays null until set, and BigDecimal equality counts
	 * scale, so 12 and 12.00 form separate groups.
	 */
	private BigDecimal icms;
	private String origenUf;
	/**
	 * Status text is part of the key, so lines with the same route and date but a different status
	 * stay apart.
	 */
	private String status;
	/**
	 * Starts at zero, so adding into it needs no null check unless a setter stores null.
	 */
	private BigDecimal importepedagio = BigDecimal.ZERO;
	private BigDecimal importeseguro = BigDecimal.ZERO;
	private BigDecimal importetaxaembarque = BigDecimal.ZERO;
	private String nombempresa;
	private Integer qtdeItens = 0;
	/**
	 * Not recomputed from icms or the other amounts anywhere here; it holds only what is set.
	 */
	private BigDecimal valorIcms = BigDecimal.ZERO;
	private BigDecimal valorItem = BigDecimal.ZERO;
	/**
	 * Likewise set from outside; nothing here checks it against valorItem plus the fee parts.
	 */
	private BigDecimal valorTotal = BigDecimal.ZERO;

	public String getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(String claseServicio) {
		this.claseServicio = claseServicio;
	}

	public String getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getDestinoUf() {
		return destinoUf;
	}

	public void setDestinoUf(String destinoUf) {
		this.destinoUf = destinoUf;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public BigDecimal getIcms() {
		return icms;
	}

	public void setIcms(BigDecimal icms) {
		this.icms = icms;
	}

	public String getOrigenUf() {
		return origenUf;
	}

	public void setOrigenUf(String origenUf) {
		this.origenUf = origenUf;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getImportepedagio() {
		return importepedagio;
	}

	public void setImportepedagio(BigDecimal importepedagio) {
		this.importepedagio = importepedagio;
	}

	public BigDecimal getImporteseguro() {
		return importeseguro;
	}

	public void setImporteseguro(BigDecimal importeseguro) {
		this.importeseguro = importeseguro;
	}

	public BigDecimal getImportetaxaembarque() {
		return importetaxaembarque;
	}

	public void setImportetaxaembarque(BigDecimal importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public Integer getQtdeItens() {
		return qtdeItens;
	}

	public void setQtdeItens(Integer qtdeItens) {
		this.qtdeItens = qtdeItens;
	}

	public BigDecimal getValorIcms() {
		return valorIcms;
	}

	public void setValorIcms(BigDecimal valorIcms) {
		this.valorIcms = valorIcms;
	}

	public BigDecimal getValorItem() {
		return valorItem;
	}

	public void setValorItem(BigDecimal valorItem) {
		this.valorItem = valorItem;
	}

	public BigDecimal getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}

	@Override
	public int hashCode() {
		// Hashes the seven fields that equals compares; changing any of them after insertion into
		// a hash collection leaves the entry in its old bucket.
		return Objects.hash(empresaId, dataEmissao, origenUf, destinoUf, claseServicio, status, icms);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		LeitorManualFiscalVO other = (LeitorManualFiscalVO) obj;
		return Objects.equals(empresaId, other.empresaId)
				&& Objects.equals(dataEmissao, other.dataEmissao)
				&& Objects.equals(origenUf, other.origenUf)
				&& Objects.equals(destinoUf, other.destinoUf)
				&& Objects.equals(claseServicio, other.claseServicio)
				&& Objects.equals(status, other.status)
				&& Objects.equals(icms, other.icms);
	}

	/**
	 * Orders the consolidated lines for the spreadsheet; null fields sort first.
	 */
	@Override
	public int compareTo(LeitorManualFiscalVO o) {
		int retorno = 0;
		// Each later key is read only while all the earlier ones tie.
		if (retorno == 0) {
			retorno = comparar(dataEmissao, o.dataEmissao);
		}
		if (retorno == 0) {
			retorno = comparar(nombempresa, o.nombempresa);
		}
		if (retorno == 0) {
			retorno = comparar(origenUf, o.origenUf);
		}
		if (retorno == 0) {
			retorno = comparar(destinoUf, o.destinoUf);
		}
		if (retorno == 0) {
			retorno = comparar(claseServicio, o.claseServicio);
		}
		if (retorno == 0) {
			retorno = comparar(status, o.status);
		}
		// icms is not compared, so lines that differ only in rate return 0 and keep their incoming
		// order under a stable sort.
		return retorno;
	}

	private static <T extends Comparable<T>> int comparar(T a, T b) {
		if (a == null || b == null) {
			// Null sorts before any value: comparar(null, "SP") is -1 and comparar(null, null) is
			// 0.
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		return a.compareTo(b);
	}

}
