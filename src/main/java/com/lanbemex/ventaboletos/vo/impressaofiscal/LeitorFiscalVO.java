/*
 * Serves as a mutable accumulator for ECF data. Seven key fields identify a group, and the five
 * amounts and the item count start at zero so that matching records can be added into them. The
 * total and the ICMS are derived on demand rather than stored. compareTo gives the spreadsheet
 * order over six of the key fields; it reads nombempresa where equality reads empresaId, and it
 * leaves the rate out.
 */
package com.lanbemex.ventaboletos.vo.impressaofiscal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * One consolidated line of an ECF integration file; headers with the same company, date, origin and destination UF, class, cancel reason and rate are summed into one record (equals/hashCode).
 */
public class LeitorFiscalVO implements Comparable<LeitorFiscalVO> {

	/**
	 * Rate as a percentage, e.g. 12 for 12%. It is part of the key, and BigDecimal equality counts
	 * scale, so 12 and 12.00 form separate groups.
	 */
	private BigDecimal aliquota;
	private String claseServicio;
	private String dataEmissao;
	private String descmotivocancelamento;
	private String destinoUf;
	private Integer empresaId;
	private String origenUf;
	private String nombempresa;
	/**
	 * Boxed counter starting at 0, so incrementing it needs no null check.
	 */
	private Integer qtdeItens = 0;
	/**
	 * All five amounts start at zero, so getTotal and repeated additions work on a fresh object;
	 * storing null in any of them makes getTotal throw.
	 */
	private BigDecimal valorEmbarque = BigDecimal.ZERO;
	private BigDecimal valorMulta = BigDecimal.ZERO;
	private BigDecimal valorPedagio = BigDecimal.ZERO;
	private BigDecimal valorSeguro = BigDecimal.ZERO;
	private BigDecimal valorTarifa = BigDecimal.ZERO;

	public BigDecimal getAliquota() {
		return aliquota;
	}

	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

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

	public String getDescmotivocancelamento() {
		return descmotivocancelamento;
	}

	public void setDescmotivocancelamento(String descmotivocancelamento) {
		this.descmotivocancelamento = descmotivocancelamento;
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

	public String getOrigenUf() {
		return origenUf;
	}

	public void setOrigenUf(String origenUf) {
		this.origenUf = origenUf;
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

	public BigDecimal getValorEmbarque() {
		return valorEmbarque;
	}

	public void setValorEmbarque(BigDecimal valorEmbarque) {
		this.valorEmbarque = valorEmbarque;
	}

	public BigDecimal getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(BigDecimal valorMulta) {
		this.valorMulta = valorMulta;
	}

	public BigDecimal getValorPedagio() {
		return valorPedagio;
	}

	public void setValorPedagio(BigDecimal valorPedagio) {
		this.valorPedagio = valorPedagio;
	}

	public BigDecimal getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(BigDecimal valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public BigDecimal getValorTarifa() {
		return valorTarifa;
	}

	public void setValorTarifa(BigDecimal valorTarifa) {
		this.valorTarifa = valorTarifa;
	}

	/**
	 * Sum of fare, boarding fee, toll, insurance and fine.
	 */
	public BigDecimal getTotal() {
		// Example: tarifa 100.00, embarque 5.00, pedagio 3.50, seguro 1.50 and multa 0 give
		// 110.00; the result keeps the largest scale among the parts.
		return valorTarifa.add(valorEmbarque).add(valorPedagio).add(valorSeguro).add(valorMulta);
	}

	/**
	 * ICMS of the total at the record's rate (percentage), rounded to cents; zero without a rate.
	 */
	public BigDecimal getValorIcms() {
		if (aliquota == null) {
			return BigDecimal.ZERO;
		}
		// Computed from the summed total, not per item. A total of 10.05 at rate 12 gives 120.60 /
		// 100 = 1.206, rounded HALF_UP to 1.21, so it may differ from adding item ICMS values
		// rounded one by one.
		return getTotal().multiply(aliquota).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
	}

	@Override
	public int hashCode() {
		// Hashes the seven fields that equals compares; changing any of them after insertion into
		// a hash collection leaves the entry in its old bucket.
		return Objects.hash(empresaId, dataEmissao, origenUf, destinoUf, claseServicio, descmotivocancelamento, aliquota);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The getClass comparison keeps subclass instances unequal to this class.
		if (obj == null || getClass() != obj.getClass())
			return false;
		LeitorFiscalVO other = (LeitorFiscalVO) obj;
		return Objects.equals(empresaId, other.empresaId)
				&& Objects.equals(dataEmissao, other.dataEmissao)
				&& Objects.equals(origenUf, other.origenUf)
				&& Objects.equals(destinoUf, other.destinoUf)
				&& Objects.equals(claseServicio, other.claseServicio)
				&& Objects.equals(descmotivocancelamento, other.descmotivocancelamento)
				&& Objects.equals(aliquota, other.aliquota);
	}

	/**
	 * Orders the consolidated lines for the spreadsheet; null fields sort first.
	 */
	@Override
	public int compareTo(LeitorFiscalVO o) {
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
			retorno = comparar(descmotivocancelamento, o.descmotivocancelamento);
		}
		// aliquota is not compared, so lines that differ only in rate return 0 and keep their
		// incoming order under a stable sort such as Collections.sort.
		return retorno;
	}

	private static <T extends Comparable<T>> int comparar(T a, T b) {
		if (a == null || b == null) {
			// Null sorts before any value, and two nulls tie.
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		return a.compareTo(b);
	}

}
