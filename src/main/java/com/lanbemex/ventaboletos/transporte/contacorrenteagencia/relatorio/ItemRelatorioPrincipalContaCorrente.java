/*
 * Holds one row of the main current-account report: company description, point-of-sale
 * identifiers, cut-off date, user identifiers, a ticket count, and BigDecimal amounts. The amounts
 * are grouped by the suffixes Vendas, Troca, Devolucao and Cancelados, and each group is split
 * into Boletos, pedagio, outros, seguro and taxaembarque. Further amounts are
 * importeTotalEfectivo, receita and despesa. Values arrive through one of the two positional
 * constructors or through setters, and the getters return them unchanged. No method computes or
 * validates anything, so every total and balance is whatever the caller stored.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio;

import java.math.BigDecimal;
import java.util.Date;

/**
 * DTO para trabajar con el relatorio principal de la conta corrente
 *
 */
public class ItemRelatorioPrincipalContaCorrente {

	/**
	 * Set by both argument constructors; its content depends entirely on the caller.
	 */
	private String descripcionEmpresa;
	
	/**
	 * Only the 26-argument constructor sets this. The 25-argument one leaves it null, so code
	 * reading it must handle null for rows built without a point of sale.
	 */
	private Long puntoVentaId;
	
	/**
	 * Not set by any constructor, so it stays null unless setNombpuntoventa is called after
	 * construction.
	 */
	private String nombpuntoventa;
	
	/**
	 * Like nombpuntoventa, this is filled only through its setter.
	 */
	private String numpuntoventa;
	
	/**
	 * Holds the Date reference that was passed in. Neither the constructors nor getFechaCorte copy
	 * it, so later changes to that Date object show through this item.
	 */
	private Date fechaCorte;
	
	/**
	 * Set by both argument constructors, together with nombreUsuario.
	 */
	private Long usuarioId;
	
	private String nombreUsuario;
	
	/**
	 * cveusuario and nomecompletoUsuario are not constructor parameters, so they are null until
	 * their setters run.
	 */
	private String cveusuario;
	
	private String nomecompletoUsuario;
	
	/**
	 * A boxed Integer, so a missing count can stay null. Nothing here sums it or checks it against
	 * the amounts.
	 */
	private Integer qtdBoletos;
	
	/**
	 * First of five Vendas amounts. The same five-part split repeats below for Troca, Devolucao
	 * and Cancelados, giving twenty amount fields that both argument constructors fill in this
	 * same order.
	 */
	private BigDecimal importeBoletosVendas;
	
	private BigDecimal importepedagioVendas;
	
	private BigDecimal importeoutrosVendas;
	
	private BigDecimal importeseguroVendas;
	
	private BigDecimal importetaxaembarqueVendas;
	
	/**
	 * Troca amounts, passed to the constructors right after the five Vendas amounts.
	 */
	private BigDecimal importeBoletosTroca;
	
	private BigDecimal importepedagioTroca;
	
	private BigDecimal importeoutrosTroca;
	
	private BigDecimal importeseguroTroca;
	
	private BigDecimal importetaxaembarqueTroca;
	
	/**
	 * Devolucao amounts, passed after the Troca group.
	 */
	private BigDecimal importeBoletosDevolucao;
	
	private BigDecimal importepedagioDevolucao;
	
	private BigDecimal importeoutrosDevolucao;
	
	private BigDecimal importeseguroDevolucao;
	
	private BigDecimal importetaxaembarqueDevolucao;
	
	/**
	 * Cancelados amounts, which are the last five constructor arguments.
	 */
	private BigDecimal importeBoletosCancelados;
	
	private BigDecimal importepedagioCancelados;
	
	private BigDecimal importeoutrosCancelados;
	
	private BigDecimal importeseguroCancelados;
	
	private BigDecimal importetaxaembarqueCancelados;
	
	/**
	 * Not a constructor parameter and not derived from the twenty grouped amounts in this class.
	 * It is null until setImporteTotalEfectivo stores a value.
	 */
	private BigDecimal importeTotalEfectivo;
	
	/**
	 * receita and despesa are likewise set only through setters, so either may be null when read.
	 */
	private BigDecimal receita;
	
	private BigDecimal despesa;
	
    
    
    /**
     * Leaves every field null; callers then fill the item through setters.
     */
    public ItemRelatorioPrincipalContaCorrente(){
    }
    
    

	/**
	 * Takes 26 arguments by position, starting with descripcionEmpresa and then puntoVentaId, and
	 * copies each into the field of the same name. The four amount groups are all BigDecimal with
	 * the same inner order, so swapping two arguments still compiles. It then silently files
	 * amounts under the wrong operation. Fields not in the parameter list stay null.
	 */
	public ItemRelatorioPrincipalContaCorrente(String descripcionEmpresa, Long puntoVentaId, Date fechaCorte,
			Long usuarioId, String nombreUsuario, Integer qtdBoletos, BigDecimal importeBoletosVendas,
			BigDecimal importepedagioVendas, BigDecimal importeoutrosVendas, BigDecimal importeseguroVendas,
			BigDecimal importetaxaembarqueVendas, BigDecimal importeBoletosTroca, BigDecimal importepedagioTroca,
			BigDecimal importeoutrosTroca, BigDecimal importeseguroTroca, BigDecimal importetaxaembarqueTroca,
			BigDecimal importeBoletosDevolucao, BigDecimal importepedagioDevolucao, BigDecimal importeoutrosDevolucao,
			BigDecimal importeseguroDevolucao, BigDecimal importetaxaembarqueDevolucao, BigDecimal importeBoletosCancelados,
			BigDecimal importepedagioCancelados, BigDecimal importeoutrosCancelados, BigDecimal importeseguroCancelados,
			BigDecimal importetaxaembarqueCancelados) {
		
		
		// The order of these assignments has no effect, because each statement writes a different
		// field.
		this.puntoVentaId = puntoVentaId;
		this.descripcionEmpresa = descripcionEmpresa;
		this.fechaCorte = fechaCorte;
		this.usuarioId = usuarioId;
		this.nombreUsuario = nombreUsuario;
		this.qtdBoletos = qtdBoletos;
		this.importeBoletosVendas = importeBoletosVendas;
		this.importepedagioVendas = importepedagioVendas;
		this.importeoutrosVendas = importeoutrosVendas;
		this.importeseguroVendas = importeseguroVendas;
		this.importetaxaembarqueVendas = importetaxaembarqueVendas;
		this.importeBoletosTroca = importeBoletosTroca;
		this.importepedagioTroca = importepedagioTroca;
		this.importeoutrosTroca = importeoutrosTroca;
		this.importeseguroTroca = importeseguroTroca;
		this.importetaxaembarqueTroca = importetaxaembarqueTroca;
		this.importeBoletosDevolucao = importeBoletosDevolucao;
		this.importepedagioDevolucao = importepedagioDevolucao;
		this.importeoutrosDevolucao = importeoutrosDevolucao;
		this.importeseguroDevolucao = importeseguroDevolucao;
		this.importetaxaembarqueDevolucao = importetaxaembarqueDevolucao;
		this.importeBoletosCancelados = importeBoletosCancelados;
		this.importepedagioCancelados = importepedagioCancelados;
		this.importeoutrosCancelados = importeoutrosCancelados;
		this.importeseguroCancelados = importeseguroCancelados;
		this.importetaxaembarqueCancelados = importetaxaembarqueCancelados;
	}

	


	/**
	 * Same as the 26-argument constructor but without puntoVentaId, so the second argument is
	 * fechaCorte. Overloads are chosen by argument count and types. A call with 25 values lands
	 * here and leaves puntoVentaId null.
	 */
	public ItemRelatorioPrincipalContaCorrente(String descripcionEmpresa, Date fechaCorte, Long usuarioId,
			String nombreUsuario, Integer qtdBoletos, BigDecimal importeBoletosVendas, BigDecimal importepedagioVendas,
			BigDecimal importeoutrosVendas, BigDecimal importeseguroVendas, BigDecimal importetaxaembarqueVendas,
			BigDecimal importeBoletosTroca, BigDecimal importepedagioTroca, BigDecimal importeoutrosTroca,
			BigDecimal importeseguroTroca, BigDecimal importetaxaembarqueTroca, BigDecimal importeBoletosDevolucao,
			BigDecimal importepedagioDevolucao, BigDecimal importeoutrosDevolucao, BigDecimal importeseguroDevolucao,
			BigDecimal importetaxaembarqueDevolucao, BigDecimal importeBoletosCancelados,
			BigDecimal importepedagioCancelados, BigDecimal importeoutrosCancelados, BigDecimal importeseguroCancelados,
			BigDecimal importetaxaembarqueCancelados) {
		// Invokes the no-argument Object constructor, which Java would also call implicitly.
		super();
		this.descripcionEmpresa = descripcionEmpresa;
		this.fechaCorte = fechaCorte;
		this.usuarioId = usuarioId;
		this.nombreUsuario = nombreUsuario;
		this.qtdBoletos = qtdBoletos;
		this.importeBoletosVendas = importeBoletosVendas;
		this.importepedagioVendas = importepedagioVendas;
		this.importeoutrosVendas = importeoutrosVendas;
		this.importeseguroVendas = importeseguroVendas;
		this.importetaxaembarqueVendas = importetaxaembarqueVendas;
		this.importeBoletosTroca = importeBoletosTroca;
		this.importepedagioTroca = importepedagioTroca;
		this.importeoutrosTroca = importeoutrosTroca;
		this.importeseguroTroca = importeseguroTroca;
		this.importetaxaembarqueTroca = importetaxaembarqueTroca;
		this.importeBoletosDevolucao = importeBoletosDevolucao;
		this.importepedagioDevolucao = importepedagioDevolucao;
		this.importeoutrosDevolucao = importeoutrosDevolucao;
		this.importeseguroDevolucao = importeseguroDevolucao;
		this.importetaxaembarqueDevolucao = importetaxaembarqueDevolucao;
		this.importeBoletosCancelados = importeBoletosCancelados;
		this.importepedagioCancelados = importepedagioCancelados;
		this.importeoutrosCancelados = importeoutrosCancelados;
		this.importeseguroCancelados = importeseguroCancelados;
		this.importetaxaembarqueCancelados = importetaxaembarqueCancelados;
	}



	public String getDescripcionEmpresa() {
		return descripcionEmpresa;
	}

	public void setDescripcionEmpresa(String descripcionEmpresa) {
		this.descripcionEmpresa = descripcionEmpresa;
	}

	/**
	 * Returns the stored Date itself, not a copy.
	 */
	public Date getFechaCorte() {
		return fechaCorte;
	}

	public void setFechaCorte(Date fechaCorte) {
		this.fechaCorte = fechaCorte;
	}

	public Long getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Long usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}

	/**
	 * May return null when the item was built with the no-argument constructor and the setter was
	 * never called.
	 */
	public Integer getQtdBoletos() {
		return qtdBoletos;
	}

	public void setQtdBoletos(Integer qtdBoletos) {
		this.qtdBoletos = qtdBoletos;
	}

	public BigDecimal getImporteBoletosVendas() {
		return importeBoletosVendas;
	}

	public void setImporteBoletosVendas(BigDecimal importeBoletosVendas) {
		this.importeBoletosVendas = importeBoletosVendas;
	}

	public BigDecimal getImportepedagioVendas() {
		return importepedagioVendas;
	}

	public void setImportepedagioVendas(BigDecimal importepedagioVendas) {
		this.importepedagioVendas = importepedagioVendas;
	}

	public BigDecimal getImporteoutrosVendas() {
		return importeoutrosVendas;
	}

	public void setImporteoutrosVendas(BigDecimal importeoutrosVendas) {
		this.importeoutrosVendas = importeoutrosVendas;
	}

	public BigDecimal getImporteseguroVendas() {
		return importeseguroVendas;
	}

	public void setImporteseguroVendas(BigDecimal importeseguroVendas) {
		this.importeseguroVendas = importeseguroVendas;
	}

	public BigDecimal getImportetaxaembarqueVendas() {
		return importetaxaembarqueVendas;
	}

	public void setImportetaxaembarqueVendas(BigDecimal importetaxaembarqueVendas) {
		this.importetaxaembarqueVendas = importetaxaembarqueVendas;
	}

	public BigDecimal getImporteBoletosTroca() {
		return importeBoletosTroca;
	}

	public void setImporteBoletosTroca(BigDecimal importeBoletosTroca) {
		this.importeBoletosTroca = importeBoletosTroca;
	}

	public BigDecimal getImportepedagioTroca() {
		return importepedagioTroca;
	}

	public void setImportepedagioTroca(BigDecimal importepedagioTroca) {
		this.importepedagioTroca = importepedagioTroca;
	}

	public BigDecimal getImporteoutrosTroca() {
		return importeoutrosTroca;
	}

	public void setImporteoutrosTroca(BigDecimal importeoutrosTroca) {
		this.importeoutrosTroca = importeoutrosTroca;
	}

	public BigDecimal getImporteseguroTroca() {
		return importeseguroTroca;
	}

	public void setImporteseguroTroca(BigDecimal importeseguroTroca) {
		this.importeseguroTroca = importeseguroTroca;
	}

	public BigDecimal getImportetaxaembarqueTroca() {
		return importetaxaembarqueTroca;
	}

	public void setImportetaxaembarqueTroca(BigDecimal importetaxaembarqueTroca) {
		this.importetaxaembarqueTroca = importetaxaembarqueTroca;
	}

	public BigDecimal getImporteBoletosDevolucao() {
		return importeBoletosDevolucao;
	}

	public void setImporteBoletosDevolucao(BigDecimal importeBoletosDevolucao) {
		this.importeBoletosDevolucao = importeBoletosDevolucao;
	}

	public BigDecimal getImportepedagioDevolucao() {
		return importepedagioDevolucao;
	}

	public void setImportepedagioDevolucao(BigDecimal importepedagioDevolucao) {
		this.importepedagioDevolucao = importepedagioDevolucao;
	}

	public BigDecimal getImporteoutrosDevolucao() {
		return importeoutrosDevolucao;
	}

	public void setImporteoutrosDevolucao(BigDecimal importeoutrosDevolucao) {
		this.importeoutrosDevolucao = importeoutrosDevolucao;
	}

	public BigDecimal getImporteseguroDevolucao() {
		return importeseguroDevolucao;
	}

	public void setImporteseguroDevolucao(BigDecimal importeseguroDevolucao) {
		this.importeseguroDevolucao = importeseguroDevolucao;
	}

	public BigDecimal getImportetaxaembarqueDevolucao() {
		return importetaxaembarqueDevolucao;
	}

	public void setImportetaxaembarqueDevolucao(BigDecimal importetaxaembarqueDevolucao) {
		this.importetaxaembarqueDevolucao = importetaxaembarqueDevolucao;
	}

	public BigDecimal getImporteBoletosCancelados() {
		return importeBoletosCancelados;
	}

	public void setImporteBoletosCancelados(BigDecimal importeBoletosCancelados) {
		this.importeBoletosCancelados = importeBoletosCancelados;
	}

	public BigDecimal getImportepedagioCancelados() {
		return importepedagioCancelados;
	}

	public void setImportepedagioCancelados(BigDecimal importepedagioCancelados) {
		this.importepedagioCancelados = importepedagioCancelados;
	}

	public BigDecimal getImporteoutrosCancelados() {
		return importeoutrosCancelados;
	}

	public void setImporteoutrosCancelados(BigDecimal importeoutrosCancelados) {
		this.importeoutrosCancelados = importeoutrosCancelados;
	}

	public BigDecimal getImporteseguroCancelados() {
		return importeseguroCancelados;
	}

	public void setImporteseguroCancelados(BigDecimal importeseguroCancelados) {
		this.importeseguroCancelados = importeseguroCancelados;
	}

	public BigDecimal getImportetaxaembarqueCancelados() {
		return importetaxaembarqueCancelados;
	}

	public void setImportetaxaembarqueCancelados(BigDecimal importetaxaembarqueCancelados) {
		this.importetaxaembarqueCancelados = importetaxaembarqueCancelados;
	}

	/**
	 * Returns null unless setImporteTotalEfectivo was called, even when all twenty grouped amounts
	 * are set.
	 */
	public BigDecimal getImporteTotalEfectivo() {
		return importeTotalEfectivo;
	}

	public void setImporteTotalEfectivo(BigDecimal importeTotalEfectivo) {
		this.importeTotalEfectivo = importeTotalEfectivo;
	}



	/**
	 * Null unless setReceita was called, since no constructor fills it.
	 */
	public BigDecimal getReceita() {
		return receita;
	}



	public void setReceita(BigDecimal receita) {
		this.receita = receita;
	}



	/**
	 * Null unless setDespesa was called.
	 */
	public BigDecimal getDespesa() {
		return despesa;
	}



	public void setDespesa(BigDecimal despesa) {
		this.despesa = despesa;
	}



	/**
	 * Null unless setCveusuario was called, since neither argument constructor takes this value.
	 */
	public String getCveusuario() {
		return cveusuario;
	}



	public void setCveusuario(String cveusuario) {
		this.cveusuario = cveusuario;
	}



	public String getNomecompletoUsuario() {
		return nomecompletoUsuario;
	}



	public void setNomecompletoUsuario(String nomecompletoUsuario) {
		this.nomecompletoUsuario = nomecompletoUsuario;
	}



	/**
	 * Null for items built with the 25-argument constructor, unless setPuntoVentaId was used
	 * afterwards.
	 */
	public Long getPuntoVentaId() {
		return puntoVentaId;
	}



	public void setPuntoVentaId(Long puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}



	/**
	 * Returns null unless setNombpuntoventa ran, because no constructor assigns this field.
	 */
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}



	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}



	/**
	 * Returns null unless setNumpuntoventa ran, because no constructor assigns this field.
	 */
	public String getNumpuntoventa() {
		return numpuntoventa;
	}



	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}


	
	
}
