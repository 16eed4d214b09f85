/*
 * Extends the commission entity with display fields (payee, bank, company, point of sale) and
 * derives the amounts and localized text for a commission receipt. getTotal adds seven credit
 * amounts and getTotalLiquido subtracts four deductions from that total. getTextoValor renders the
 * net amount as currency and in words, and getTexto places it in the receipt label beside the
 * company name and formatted CNPJ. The getters overridden near the end turn a null inherited
 * amount into zero. Every instance shares one static currency formatter, which is used only inside
 * a lock on it.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import com.lanbemex.ventaboletos.entidad.Comissao;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.DocumentosUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.brazilutils.text.RealToWords;
import org.zkoss.util.resource.Labels;

public class HistoricoComissao extends Comissao {
	/**
	 * Used only by getTexto1, to record a date parse failure before it returns null.
	 */
	private static final Logger log = Logger.getLogger(HistoricoComissao.class);
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Built once when the class loads, using the locale that LocaleUtil reports at that moment.
	 * Every instance shares this single formatter; NumberFormat is not thread-safe, so it is used
	 * only while holding its lock.
	 */
	private static final NumberFormat NF = NumberFormat.getCurrencyInstance(LocaleUtil.getLocale());
	
	/**
	 * Of these strings, only nombempresa and cnpj feed the receipt and message labels. The others
	 * are stored and returned as given.
	 */
	private String pagamento;
	private String usuarioPagamento;
	private String usuarioLancamento;
	private String nombpuntoventa;
	private String numpuntoventa;
	private String sigla;
	private String nome;
	private String banco;
	private String conta;
	private String agencia;
	private String cidade;
	private String nombempresa;
	private String cnpj;
	private String descCorreo;
	
	private String razonsocial;
	private String cnpjPuntoventa;
	
	
	
	/**
	 * Sets fourteen inherited amounts to zero so a new instance already yields 0.00 totals. A
	 * setter can still store null later, which the null guards in the getters below absorb.
	 */
	public HistoricoComissao() {
		setComissaoBpr(BigDecimal.ZERO);
		setReceitaExcessobagagem(BigDecimal.ZERO);
		setReceitaSeguroopcional(BigDecimal.ZERO);
		setReceitaSeguro(BigDecimal.ZERO);
		setReceitaOutros(BigDecimal.ZERO);
		
		setDescontosFixos(BigDecimal.ZERO);
		setDescontosEventuais(BigDecimal.ZERO);
		setRoyaties(BigDecimal.ZERO);
		setIssRetido(BigDecimal.ZERO);
		
		setBonificacaoMetas(BigDecimal.ZERO);
		setEntregasPassagem(BigDecimal.ZERO);
		
		setReceitaBPR(BigDecimal.ZERO);
		setDevolvidos(BigDecimal.ZERO);
		
		setReceitaGAP(BigDecimal.ZERO);
	}
	
	public String getPagamento() {
		return pagamento;
	}
	public void setPagamento(String pagamento) {
		this.pagamento = pagamento;
	}
	public String getUsuarioPagamento() {
		return usuarioPagamento;
	}

	public void setUsuarioPagamento(String usuarioPagamento) {
		this.usuarioPagamento = usuarioPagamento;
	}


	public String getUsuarioLancamento() {
		return usuarioLancamento;
	}

	public void setUsuarioLancamento(String usuarioLancamento) {
		this.usuarioLancamento = usuarioLancamento;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}

	/**
	 * Each null amount counts as zero, and the sum is rounded to two decimals by MoneyHelper. For
	 * example, commission 100 plus baggage 12.50 plus other revenue 3 gives 115.50.
	 */
	public BigDecimal getTotal(){
		BigDecimal total = MoneyHelper.somar(new BigDecimal[]{
				getComissaoBpr() != null ? getComissaoBpr() : BigDecimal.ZERO,
				getReceitaExcessobagagem() != null ? getReceitaExcessobagagem() : BigDecimal.ZERO,
				getReceitaSeguroopcional() != null ? getReceitaSeguroopcional() : BigDecimal.ZERO,
				getReceitaSeguro() != null ? getReceitaSeguro() : BigDecimal.ZERO,
				getReceitaOutros() != null ? getReceitaOutros() : BigDecimal.ZERO,
				getBonificacaoMetas() != null ? getBonificacaoMetas() : BigDecimal.ZERO,
				getEntregasPassagem() != null ? getEntregasPassagem() : BigDecimal.ZERO
		});
		return MoneyHelper.arredondar(total, 2);
	}
	
	/**
	 * Starts from the already rounded getTotal, subtracts eventual discounts, fixed discounts,
	 * retained ISS and royalties in that order, then rounds again. For example, 115.50 - 10 - 5 -
	 * 2.50 - 3 gives 95.00.
	 */
	public BigDecimal getTotalLiquido(){
		BigDecimal totalLiquido = getTotal();
		totalLiquido = MoneyHelper.subtrair(totalLiquido, getDescontosEventuais() != null ? getDescontosEventuais() : BigDecimal.ZERO);
		totalLiquido = MoneyHelper.subtrair(totalLiquido, getDescontosFixos() != null ? getDescontosFixos() : BigDecimal.ZERO);
		totalLiquido = MoneyHelper.subtrair(totalLiquido, getIssRetido() != null ? getIssRetido() : BigDecimal.ZERO);
		totalLiquido = MoneyHelper.subtrair(totalLiquido, getRoyaties() != null ? getRoyaties() : BigDecimal.ZERO);

		return MoneyHelper.arredondar(totalLiquido, 2);
	}
	
	/**
	 * ReceitaBPR and Devolvidos have no null-to-zero override in this class, so the inline checks
	 * are what make a null count as zero. For example, 1000 - 150 gives 850.00.
	 */
	public BigDecimal getReceitaBaseComissao(){
		BigDecimal receitaBaseComissao = BigDecimal.ZERO;
		
		receitaBaseComissao = MoneyHelper.somar(receitaBaseComissao, getReceitaBPR() != null ? getReceitaBPR() : BigDecimal.ZERO);
		receitaBaseComissao = MoneyHelper.subtrair(receitaBaseComissao, getDevolvidos() != null ? getDevolvidos() : BigDecimal.ZERO);
		
		return MoneyHelper.arredondar(receitaBaseComissao, 2);
	}
	
	
	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getBanco() {
		return banco;
	}

	public void setBanco(String banco) {
		this.banco = banco;
	}

	public String getConta() {
		return conta;
	}

	public void setConta(String conta) {
		this.conta = conta;
	}

	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	/**
	 * The array order (company name, formatted CNPJ, value text) must match the placeholder order
	 * in the label, since Labels substitutes them by position.
	 */
	public String getTexto() {
		return Labels.getLabel("busquedaCalculoComissaoController.recibo.texto", new String[]{
				getNombempresa(), getCnpjFormatado(), getTextoValor()});
	}

	public String getTexto1() {
		try {
			// A non-blank competence takes priority: its start and end dates are derived by
			// DateUtil. Otherwise the record's own dataInicial and dataFinal are used, and both
			// branches print dd/MM/yyyy.
			if(StringUtils.isNotBlank(getCompetencia())){
				return Labels.getLabel("busquedaCalculoComissaoController.recibo.texto1", new String[]{
						DateUtil.getStringDate(DateUtil.getDataInicialCompetencia(getCompetencia()), "dd/MM/yyyy"),
						DateUtil.getStringDate(DateUtil.getDataFinalCompetencia(getCompetencia()), "dd/MM/yyyy")
				});
			} else {
				return Labels.getLabel("busquedaCalculoComissaoController.recibo.texto1", new String[]{
						DateUtil.getStringDate(getDataInicial(), "dd/MM/yyyy"),
						DateUtil.getStringDate(getDataFinal(), "dd/MM/yyyy")
				});
			}
		} catch (ParseException e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}

	public String getTexto2() {
		return Labels.getLabel("busquedaCalculoComissaoController.recibo.texto2");
	}

	/**
	 * Builds "<currency amount> (<amount in words>) **********" from getTotalLiquido. The currency
	 * part passes through double for NumberFormat, while the words come straight from the
	 * BigDecimal.
	 */
	private String getTextoValor() {
		StringBuilder sTextoValor = new StringBuilder();
		
		// NF is a single static NumberFormat shared across threads, and NumberFormat keeps
		// internal state while formatting. Holding its lock keeps concurrent receipt rendering
		// from corrupting the output.
		synchronized (NF) {
			sTextoValor.append(NF.format(getTotalLiquido().doubleValue())).append(" (")
					   .append(new RealToWords().toWords(getTotalLiquido())).append(") **********");
		}
				
		return sTextoValor.toString();
	}

	/**
	 * Both message labels take the company name as their only argument. A null name is passed
	 * through to Labels as is.
	 */
	public String getMsg() {
		return Labels.getLabel("busquedaCalculoComissaoController.recibo.msg", new String[]{getNombempresa()});
	}

	public String getMsg1() {
		return Labels.getLabel("busquedaCalculoComissaoController.recibo.msg1", new String[]{getNombempresa()});
	}
	
	public String getCnpj() {
		return cnpj;
	}

	/**
	 * Always sends the raw value to the formatter, unlike getCnpjPuntoventaFormatado, which skips
	 * values that already contain punctuation.
	 */
	public String getCnpjFormatado() {
		return DocumentosUtil.formataCnpj(getCnpj());
	}
	
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public String getDescCorreo() {
		return descCorreo;
	}

	public void setDescCorreo(String descCorreo) {
		this.descCorreo = descCorreo;
	}
	
	
	// comissao
	
	@Override
	public BigDecimal getComissaoBpr() {
		// Each override in this block returns zero in place of a null stored value. Anything
		// reading these eleven amounts from this class therefore never gets null.
		return super.getComissaoBpr() != null ? super.getComissaoBpr() : BigDecimal.ZERO;
	}
	
	@Override
	public BigDecimal getReceitaExcessobagagem() {
		return super.getReceitaExcessobagagem() != null ? super.getReceitaExcessobagagem() : BigDecimal.ZERO;
	}
	
	@Override
	public BigDecimal getReceitaSeguroopcional() {
		return super.getReceitaSeguroopcional() != null ? super.getReceitaSeguroopcional() : BigDecimal.ZERO;
	}
	
	@Override
	public BigDecimal getDescontosFixos() {
		return super.getDescontosFixos() != null ? super.getDescontosFixos() : BigDecimal.ZERO;
	}
	
	@Override
	public BigDecimal getDescontosEventuais() {
		return super.getDescontosEventuais() != null ? super.getDescontosEventuais() : BigDecimal.ZERO;
	}
	
	@Override
	public BigDecimal getRoyaties() {
		return super.getRoyaties() != null ? super.getRoyaties() : BigDecimal.ZERO;
	}
	
	@Override
	public BigDecimal getIssRetido() {
		return super.getIssRetido() != null ? super.getIssRetido() : BigDecimal.ZERO;
	}
	
	@Override
	public BigDecimal getBonificacaoMetas() {
		return super.getBonificacaoMetas() != null ? super.getBonificacaoMetas() : BigDecimal.ZERO;
	}
	
	@Override
	public BigDecimal getEntregasPassagem() {
		return super.getEntregasPassagem() != null ? super.getEntregasPassagem() : BigDecimal.ZERO;
	}
	
	@Override
	public BigDecimal getReceitaOutros() {
		return super.getReceitaOutros() != null ? super.getReceitaOutros() : BigDecimal.ZERO;
	}
	
	@Override
	public BigDecimal getReceitaSeguro() {
		return super.getReceitaSeguro() != null ? super.getReceitaSeguro() : BigDecimal.ZERO;
	}

	/**
	 * A value that already contains '.', '-' or '/' is treated as formatted and returned
	 * unchanged, as is a null value. Only a value with none of these characters is passed to the
	 * CNPJ formatter.
	 */
	public String getCnpjPuntoventaFormatado() {		
		// An empty string contains none of the three characters, so it too is passed to the
		// formatter.
		if(getCnpjPuntoventa() != null && !getCnpjPuntoventa().contains(".") && !getCnpjPuntoventa().contains("-") && !getCnpjPuntoventa().contains("/")) {
			return DocumentosUtil.formataCnpj(getCnpjPuntoventa());			
		}
		
		return getCnpjPuntoventa();
	}
	
	public String getCnpjPuntoventa() {
		return cnpjPuntoventa;
	}

	public void setCnpjPuntoventa(String cnpjPuntoventa) {
		this.cnpjPuntoventa = cnpjPuntoventa;
	}

	public String getRazonsocial() {
		return razonsocial;
	}

	public void setRazonsocial(String razonsocial) {
		this.razonsocial = razonsocial;
	}

	

}
