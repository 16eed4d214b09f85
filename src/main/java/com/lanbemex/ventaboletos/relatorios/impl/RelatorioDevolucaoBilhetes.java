/*
 * Builds the rows of a report on returned or replaced bus tickets. One of three Oracle-dialect
 * queries is chosen from the report parameters and run, and each result row becomes a
 * DevolucaoBilhetes bean carrying the ICMS base, rate, tax, exempt, other and refund amounts. The
 * constructor installs an anonymous DataSource whose initDados does all the work: it reads the
 * parameter map, builds id lists, picks getSql, getSqlBpeXml or getSqlBpeNoXml, binds the date
 * placeholders and walks the ResultSet. BPe rows get their tax values from bpeResultSet, and other
 * rows from valorBaseCalculo and valorPassagem. The finished list reaches Jasper through
 * setLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import br.inf.portalfiscal.bpe.TBPe;

import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DevolucaoBilhetes;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.UtiliteriasFiscal;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.xml.BPeUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The only field declared here is the logger; the report rows end up in the Jasper collection data
 * source that initDados sets once every row has been read.
 */
public class RelatorioDevolucaoBilhetes extends Relatorio{

	private static Logger log = Logger.getLogger(RelatorioDevolucaoBilhetes.class);

	/**
	 * No query runs in the constructor itself. All database work is deferred to initDados of the
	 * DataSource installed below, so the parameter map must already hold every key that method
	 * reads.
	 */
	public RelatorioDevolucaoBilhetes( Map<String, Object> parametros, Connection conexao ) throws Exception {

		super( parametros, conexao );
		
		// The anonymous DataSource receives this report, and initDados reaches the connection and
		// the parameters through that relatorio reference instead of the constructor arguments.
		this.setCustomDataSource( new DataSource( this ) {

			@Override
			public void initDados() throws Exception {
				
				// Connection and parameters are fetched when initDados runs, so it uses whatever
				// the report holds at that moment.
				Connection conexao 		= relatorio.getConexao();
				Map<String, Object> parametros 	= relatorio.getParametros();
				
				// A missing key gives an empty list. A present value must be an ArrayList, because
				// only that cast is checked at runtime; any other List type throws
				// ClassCastException here.
				List<PuntoVenta> lsPuntoVenta = (parametros.get("PUNTOVENTAS") == null) ? new ArrayList<>() : ((ArrayList<PuntoVenta>)parametros.get("PUNTOVENTAS"));
				List<Estado> lsEstado =  (parametros.get("ESTADOS") == null) ? new ArrayList<>() : ((ArrayList<Estado>)parametros.get("ESTADOS"));
				
				// Each of these keys may be absent; an absent value stays null and the SQL
				// builders then leave out the matching filter. Present values must be an Integer
				// and java.util.Date objects, or the casts fail.
				Integer empresaId = (parametros.get("EMPRESA_ID") == null)? null : (Integer)parametros.get( "EMPRESA_ID" );
				Date dataVendaInicial = (parametros.get("dataVendaInicial") == null)? null : (Date)parametros.get( "dataVendaInicial" );
				Date dataVendaFinal = (parametros.get("dataVendaFinal") == null)? null : (Date)parametros.get( "dataVendaFinal" );
				Date dataDevolucaoInicial = (parametros.get("dataDevolucaoInicial") == null)? null : (Date)parametros.get( "dataDevolucaoInicial" );
				Date dataDevolucaoFinal = (parametros.get("dataDevolucaoFinal") == null)? null : (Date)parametros.get( "dataDevolucaoFinal" );
				
				// Accepts a Boolean or any object whose text Boolean.valueOf reads as true,
				// ignoring case; any other value, and absence, mean false. Of the three builders,
				// only getSql adds a condition for it.
				Boolean isApenasBilhetesImpressos = (parametros.get("isApenasBilhetesImpressos") == null) ? Boolean.FALSE : Boolean.valueOf(parametros.get("isApenasBilhetesImpressos").toString());
				// isBpe selects the BPe queries and bpeResultSet. isNoXML is read only on that
				// path, where it chooses the column-based query over the XML one. Unlike the flag
				// above, neither key gets a default here.
				Boolean isBpe = (Boolean)parametros.get("isBpe");
				Boolean isNoXML = (Boolean)parametros.get("isConsultaOtimizada");
						
				// Pega pontos de venda
				String puntoVentas = null;
				// Joins ids into the text of an SQL IN list. The element at index 0 starts the
				// string and each later element appends a comma, a space and its id; for
				// point-of-sale ids 4, 11 and 20 the result is "4, 11, 20". An empty list leaves
				// null, which every builder reads as no point-of-sale filter.
				for(PuntoVenta pv : lsPuntoVenta){
					if(lsPuntoVenta.indexOf(pv) == 0) puntoVentas = pv.getPuntoventaId() + "";
					else puntoVentas += ", " + pv.getPuntoventaId();
				}
				
				// Pega estados
				String estados = null;
				// Same joining for state ids; null again means that no state filter is appended.
				for(Estado e : lsEstado){
					if(lsEstado.indexOf(e) == 0) estados = e.getEstadoId() + "";
					else estados += ", " + e.getEstadoId();
				}
				
				String sql = null;
				
				// getSqlBpeNoXml reads BPe tax data stored as columns, getSqlBpeXml returns the
				// BPe XML in chunks, and getSql covers non-BPe tickets. The isBpe and isNoXML
				// tests in the row loop must take the same branch as this choice, because the loop
				// reads columns that only some queries return, such as TIPO_SIT, CMUNINI or
				// XML_BPE.
				if(isBpe){
					if(isNoXML)
						sql = getSqlBpeNoXml( empresaId, puntoVentas, estados, dataVendaInicial, dataVendaFinal, dataDevolucaoInicial, dataDevolucaoFinal, isApenasBilhetesImpressos );
					else
						sql = getSqlBpeXml( empresaId, puntoVentas, estados, dataVendaInicial, dataVendaFinal, dataDevolucaoInicial, dataDevolucaoFinal, isApenasBilhetesImpressos );
				} else 
					sql = getSql( empresaId, puntoVentas, estados, dataVendaInicial, dataVendaFinal, dataDevolucaoInicial, dataDevolucaoFinal, isApenasBilhetesImpressos );
				
				// The logged text holds the named placeholders such as :dataDevolucaoInicial, not
				// the date values bound afterwards.
				log.info( "Devolucao Bilhetes: " + sql );

				// Placeholders are bound by name through NamedParameterStatement, while id lists
				// and the company id were already written into the SQL text as literals.
				NamedParameterStatement stmt = new NamedParameterStatement( conexao, sql );
				
				ResultSet rset = null;
				
				// Sale-date placeholders appear only in the text getSql builds, so they are bound
				// only when isBpe is false, under the same null test that builder uses. The
				// pattern dd/MM/yyyy HH:mm pairs with TO_DATE(..., 'DD/MM/YYYY HH24:MI') in the
				// SQL, so the seconds and milliseconds of each Date are dropped.
				if (dataVendaInicial != null && !isBpe )
					stmt.setString( "dataVendaInicial", DateUtil.getStringDate( dataVendaInicial, "dd/MM/yyyy HH:mm") ) ;
				
				if (dataVendaFinal != null && !isBpe )
					stmt.setString( "dataVendaFinal", DateUtil.getStringDate( dataVendaFinal, "dd/MM/yyyy HH:mm") );
				
				// All three builders append the return-date conditions whenever these dates are
				// non-null, so the placeholders are bound on every path under the same null tests.
				if(dataDevolucaoInicial != null ) stmt.setString( "dataDevolucaoInicial", DateUtil.getStringDate( dataDevolucaoInicial, "dd/MM/yyyy HH:mm" ) );
				if(dataDevolucaoFinal != null ) stmt.setString( "dataDevolucaoFinal", DateUtil.getStringDate( dataDevolucaoFinal, "dd/MM/yyyy HH:mm" ) );
					
				rset = stmt.executeQuery();
				
				// Filled in query order, which every builder sets as company name, state name, UF,
				// return date text and system folio.
				List<DevolucaoBilhetes> lsDev = new ArrayList<DevolucaoBilhetes>();
				
				while( rset.next() ) {
					
					DevolucaoBilhetes db = new DevolucaoBilhetes();
					
					db.setAidf( (String)rset.getObject("AIDF") );
					db.setNumFolioSistema( (String)rset.getObject("NUMFOLIOSISTEMA") );
					// On the BPe paths this series field carries TIPO_SIT, the CANCELAMENTO or
					// REMARCACAO style label the BPe queries build, instead of a series.
					db.setSerieSubSerie( isBpe ? (String)rset.getObject("TIPO_SIT") : (String)rset.getObject("SERIE_SUBSERIE") );
					db.setFolio( (String)rset.getObject("FOLIO") );
					db.setUf( (String)rset.getObject("UF") );
					db.setEstado( (String)rset.getObject("ESTADO") );
					// getInt returns 0 when ESTADO_ID is SQL NULL, so a missing state id shows up
					// as 0 on the bean.
					db.setEstadoId( rset.getInt("ESTADO_ID") );
					db.setFechorVenta( (String)rset.getObject("FECHOR_VENTA") );
					db.setFechorDevolucao( (String)rset.getObject("FECHOR_DEVOLUCAO") );
					// Both rates fall back to zero when NULL, but TRIBUTACAOIMPORTACAO keeps null,
					// because the non-BPe calculation treats null as a reason to use the state
					// rate and a value as an override.
					db.setIcmsInterestadual( rset.getObject("ICMSINTERESTADUAL") != null ? rset.getBigDecimal("ICMSINTERESTADUAL") : BigDecimal.ZERO );
					db.setIcmsIntermunicipal( rset.getObject("ICMSINTERMUNICIPAL") != null ? rset.getBigDecimal("ICMSINTERMUNICIPAL") : BigDecimal.ZERO );
					db.setTributacaoimportacao( rset.getObject("TRIBUTACAOIMPORTACAO") != null ? rset.getBigDecimal("TRIBUTACAOIMPORTACAO") : null );
					// These amounts are read as they come; every query wraps them in NVL(..., 0)
					// except PRECIOBASE, which is the only one that can arrive null.
					db.setPorcredbaseicms( rset.getBigDecimal("PORCREDBASEICMS") );
					db.setPrecioBase( rset.getBigDecimal("PRECIOBASE") );
					db.setPrecioPagado( rset.getBigDecimal("PRECIOPAGADO") );
					db.setImporteoutros( rset.getBigDecimal("IMPORTEOUTROS") );
					db.setImportepedagio( rset.getBigDecimal("IMPORTEPEDAGIO") );
					db.setImporteseguro( rset.getBigDecimal("IMPORTESEGURO") );
					db.setImportetaxaembarque( rset.getBigDecimal("IMPORTETAXAEMBARQUE") );
					// An indicator is true only for the value 1; 0, any other number, or NULL
					// (read as 0 by getInt) give false. These flags decide which fee components
					// count toward the ICMS base or the exempt value, so they must be set before
					// the calculations below.
					db.setIndPedagioMunicipal(rset.getInt("INDPEDAGIOMUNICIPAL") == 1 ? true : false);
					db.setIndSeguroMunicipal(rset.getInt("INDSEGUROMUNICIPAL") == 1 ? true : false);
					db.setIndTarifaMunicipal(rset.getInt("INDTARIFAMUNICIPAL") == 1 ? true : false);
					db.setIndTxEmbarqueMunicipal(rset.getInt("INDTXEMBARQUEMUNICIPAL") == 1 ? true : false);
					db.setIndPedadioEstdual(rset.getInt("INDPEDAGIOESTDUAL") == 1 ? true : false);
					db.setIndSeguroEstadual(rset.getInt("INDSEGUROESTADUAL") == 1 ? true : false);
					db.setIndTarifaEstadual(rset.getInt("INDTARIFAESTADUAL") == 1 ? true : false);
					db.setIndTxEmbarqueEstadual(rset.getInt("INDTXEMBARQUEESTADUAL") == 1 ? true : false);
					// EMPRESA_ID arrives as a Number (BigDecimal for an Oracle NUMBER column, Integer
					// on H2). It is narrowed to int here.
					db.setEmpresaId( rset.getObject("EMPRESA_ID") == null ? null : ((Number)rset.getObject("EMPRESA_ID")).intValue() );
					db.setEmpresa( (String)rset.getObject("NOMB_EMPRESA") );
					db.setNumpuntoventa( (String)rset.getObject("NUMPUNTOVENTA") );
					db.setNumpuntoventaOrigem( (String)rset.getObject("NUMPUNTOVENTAORIGEM") );
					// The BPe queries return 0 here for every row; getSql and getSqlBpeXml return
					// 1 when origin and destination share a metropolitan region.
					db.setIsenta( rset.getInt("ISENTA") == 1 ? true : false );
					// TOTAL is summed in SQL from the fare and the four fee columns after NVL, for
					// example 50 + 0 + 3 + 2 + 5 = 60; the Java calculations below do not use it.
					db.setTotalBilhete( rset.getBigDecimal("TOTAL") );
					// Presets so that every bean holds these amounts; both branches below
					// overwrite them.
					db.setValorIcms(BigDecimal.ZERO);
					db.setValorIsenta(BigDecimal.ZERO);
					db.setPorcMunicipal(rset.getBigDecimal("PORC_MUNICIPAL"));
					db.setPorcEstadual(rset.getBigDecimal("PORC_ESTADUAL"));
					
					// On the BPe path the query's IS_ESTADUAL is ignored, since those queries fix
					// it at 0, and bpeResultSet works out the interstate test from the BPe's own
					// start and end states.
					if( isBpe ) {
						
						bpeResultSet( rset, db, isNoXML );
						
					} else {
						
						// Here "estadual" means that the origin and destination states differ: the
						// query sets IS_ESTADUAL to 1 when the state of the origin city, or of the
						// service alias origin, differs from that of the destination.
						boolean isEstadual = rset.getInt("IS_ESTADUAL") == 1;
						db.setEstadual(isEstadual);
						
						// The accounted value comes from valorPassagem and is the fare alone, so
						// on this path the refund amounts below exclude fees.
						BigDecimal valorContabil = valorPassagem(db);
						db.setValorContabil(valorContabil);
						
						db.setValorOutras(BigDecimal.ZERO);
						
						BigDecimal isenta = valorIsenta(db);
						db.setValorIsenta(isenta);
						
						// The reduction percentage becomes a fraction by dividing by
						// UtiliteriasFiscal.CEM. The query already turns a missing percentage into
						// 0, and the null check also keeps the fraction at zero, which leaves the
						// base equal to the full tariff.
						BigDecimal redBaseCalcIcms = BigDecimal.ZERO;
						redBaseCalcIcms = db.getPorcredbaseicms() == null ? BigDecimal.ZERO : db.getPorcredbaseicms().divide(UtiliteriasFiscal.CEM);
						
						// baseCalculoIcms = tarifa - tarifa x fraction. valorBaseCalculo reads the
						// isEstadual value set just above, so setEstadual must stay before this
						// call. With a zero fraction, a fare of 50 plus an included embarkation
						// fee of 5 gives a base of 55.
						BigDecimal tarifa = valorBaseCalculo(db);
						BigDecimal redutor = tarifa.multiply(redBaseCalcIcms);
						BigDecimal baseCalculoIcms = tarifa.subtract(redutor);
						
						// A TRIBUTACAOIMPORTACAO value overrides both rates. Without it,
						// interstate rows take ICMSINTERESTADUAL, which is the company rate or
						// else the state's own ICMS, and intrastate rows take ICMSINTERMUNICIPAL,
						// which is 0 when the company has none.
						BigDecimal aliquota = BigDecimal.ZERO;
						if(isEstadual)
							aliquota = db.getTributacaoimportacao() == null ? db.getIcmsInterestadual() : db.getTributacaoimportacao();
						else
							aliquota = db.getTributacaoimportacao() == null ? db.getIcmsIntermunicipal() : db.getTributacaoimportacao();
						
						// ICMS = base x (rate / CEM). No rounding or scale is applied here; the
						// product keeps the scale BigDecimal multiplication gives it.
						BigDecimal valorIcms = baseCalculoIcms.multiply(aliquota.divide(UtiliteriasFiscal.CEM));
						db.setValorIcms(valorIcms);
						
						db.setBaseCalculoIcms( baseCalculoIcms );
						
						// Both refund fields are reset and then exactly one receives the whole
						// accounted value: estornoEstadual for interstate rows and
						// estornoMunicipal otherwise. Both BPe branches keep the same rule.
						db.setEstornoEstadual(BigDecimal.ZERO);
						db.setEstornoMunicipal(BigDecimal.ZERO);
						
						if (isEstadual) {
							db.setEstornoEstadual(valorContabil);
						} else {
							db.setEstornoMunicipal(valorContabil);
						}
					}
					
					lsDev.add(db);
				}
				
				// The report receives the data only once all rows have been read; with no rows
				// Jasper gets an empty collection.
				setLsDadosRelatorio( lsDev );
			}
		} );
	}

	/**
	 * Fills the BPe tax fields on a bean whose common columns and INDxxx flags are already set;
	 * the exempt value depends on those flags, so this call must follow them. isNoXML must match
	 * the query that was run, because each branch reads columns that only its own query returns.
	 */
	private void bpeResultSet(ResultSet rset, DevolucaoBilhetes db, boolean isNoXML) throws SQLException {

		// Column branch: every BPe field arrives as text and amounts are parsed with new
		// BigDecimal. A null becomes "0.0", but an empty or non-numeric string throws
		// NumberFormatException and ends the whole report run.
		if( isNoXML ) {
			
			db.setChbpe( rset.getString( "CHBPE" ) );
			db.setChbpeSubstituicao( rset.getString( "CHBPE_SUBSTITUICAO" ) );
			
			db.setCmunini( rset.getString("CMUNINI") );
			db.setCmunfim( rset.getString("CMUNFIM") );
			db.setUfini( rset.getString("UFINI") );
			db.setUffim( rset.getString("UFFIM") );
			db.setNbp( rset.getString("NBP") );
			db.setDhemb( rset.getString("DHEMB") );
			db.setCst00( rset.getString("CST00") );
			db.setCst20( rset.getString("CST20") );
			db.setCst45( rset.getString("CST45") );
			db.setCst90( rset.getString("CST90") );
			db.setCstoutrauf( rset.getString("CSTOUTRAUF") );
			db.setCstsn( rset.getString("CSTSN") );
			db.setVbc00( rset.getString("VBC00") );
			db.setPicms00( rset.getString("PICMS00") );
			db.setVicms00( rset.getString("VICMS00") );
			db.setVbc20( rset.getString("VBC20") );
			db.setPicms20( rset.getString("PICMS20") );
			db.setVicms20( rset.getString("VICMS20") );
			db.setVbp( rset.getString("VBP") );
			db.setVdesconto( rset.getString("VDESCONTO") );
			db.setVpgto( rset.getString("VPGTO") );
			
			db.setTpcomp01( rset.getString("TPCOMP01") );
			db.setTpcomp02( rset.getString("TPCOMP02") );
			db.setTpcomp03( rset.getString("TPCOMP03") );
			db.setTpcomp04( rset.getString("TPCOMP04") );
			db.setTpcomp05( rset.getString("TPCOMP05") );
			db.setTpcomp06( rset.getString("TPCOMP06") );
			db.setTpcomp99( rset.getString("TPCOMP99") );
			
			db.setVcomp01( rset.getString("VCOMP01") );
			db.setVcomp02( rset.getString("VCOMP02") );
			db.setVcomp03( rset.getString("VCOMP03") );
			db.setVcomp04( rset.getString("VCOMP04") );
			db.setVcomp05( rset.getString("VCOMP05") );
			db.setVcomp06( rset.getString("VCOMP06") );
			db.setVcomp99( rset.getString("VCOMP99") );
			
			db.setpRedBC( rset.getString("PREDBC") );
			
			// A trip is interstate when the start and end UF texts differ; the comparison calls
			// equals on the start UF, so that column has to be filled.
			String estadoOrigem = db.getUfini();
			String estadoDestino = db.getUffim();
			boolean isInterEstadual = !estadoOrigem.equals(estadoDestino);
			
			String vBC = null;
			String pICMS = null;
			String vICMS = null;
			String pRedBC = null;
			// The 00 group is used when its rate is present, otherwise the 20 group, which also
			// brings the base reduction PREDBC. If neither rate is present all four values stay
			// null and become zero below.
			if(StringUtils.isNotBlank(db.getPicms00())){
				vBC = db.getVbc00();
				pICMS = db.getPicms00();
				vICMS = db.getVicms00();
			}else if(StringUtils.isNotBlank(db.getPicms20())){
				vBC = db.getVbc20();
				pICMS = db.getPicms20();
				vICMS = db.getVicms20();
				pRedBC = db.getpRedBC();
			}
			
			String vPgto = db.getVpgto();
			// The accounted value is the amount paid on the BPe (VPGTO), not the ticket fare that
			// the non-BPe path uses.
			BigDecimal valorContabil = new BigDecimal( vPgto == null ? "0.0" : vPgto );
			db.setValorContabil(valorContabil);
			
			BigDecimal valorIsenta = BigDecimal.ZERO;
			
			// The same rule applies to pedagio (VCOMP02), taxaEmbarque (VCOMP03) and seguro
			// (VCOMP04): a fee counts as exempt when its indicator for the trip's scope is off.
			// The first test covers interstate trips with the state flag and the fallback covers
			// intrastate trips with the municipal flag, so at most one can yield the amount.
			// Example: intrastate, pedagio 4.00, municipal flag off; the first test gives 0 and
			// the fallback gives 4.00.
			BigDecimal pedagio = new BigDecimal( db.getVcomp02() == null ? "0.0" : db.getVcomp02() );
			BigDecimal pedagioIsento = isInterEstadual && !db.getIndPedadioEstdual() ? pedagio : BigDecimal.ZERO;
			if( pedagioIsento.compareTo(BigDecimal.ZERO) == 0 ) {
				pedagioIsento = ( !isInterEstadual && !db.getIndPedagioMunicipal() ) ? pedagio : BigDecimal.ZERO;
			}
			
			BigDecimal taxaEmbarque = new BigDecimal( db.getVcomp03() == null ? "0.0" : db.getVcomp03() );
			BigDecimal taxaEmbarqueIsento = isInterEstadual && !db.getIndTxEmbarqueEstadual() ? taxaEmbarque : BigDecimal.ZERO;
			if(taxaEmbarqueIsento.compareTo(BigDecimal.ZERO) == 0) {
				taxaEmbarqueIsento = (!isInterEstadual && !db.getIndTxEmbarqueMunicipal() ) ? taxaEmbarque : BigDecimal.ZERO;
			}
			
			BigDecimal seguro = new BigDecimal( db.getVcomp04() == null ? "0.0" : db.getVcomp04()   );
			BigDecimal seguroIsento = isInterEstadual && !db.getIndSeguroEstadual() ? seguro : BigDecimal.ZERO;
			if(seguroIsento.compareTo(BigDecimal.ZERO) == 0) {
				seguroIsento = (!isInterEstadual && !db.getIndSeguroMunicipal()) ? seguro : BigDecimal.ZERO;
			}
			
			// The three exempt amounts are combined with the starting zero through
			// MoneyHelper.somar to give valorIsenta.
			valorIsenta = MoneyHelper.somar(valorIsenta, pedagioIsento, taxaEmbarqueIsento, seguroIsento);
			
			// The chosen group's base, rate and ICMS amount are stored as written on the BPe;
			// unlike the non-BPe path, nothing is recomputed from fares or company settings.
			BigDecimal baseCalculoICMS = new BigDecimal(vBC == null ? "0.0" : vBC);
			db.setBaseCalculoIcms(baseCalculoICMS);
			BigDecimal icms = new BigDecimal(pICMS == null ? "0.0" : pICMS);
			db.setAliquota(icms);
			BigDecimal valorIcms = new BigDecimal(vICMS == null ? "0.0" : vICMS);
			db.setValorIcms(valorIcms);
			// valorOutras stays zero unless the 20 group was chosen, which is the only case where
			// pRedBC is non-null. Then MoneyHelper.subtrair is applied to valorContabil and the
			// base, and again to that result and valorIsenta. The pRedBC text is parsed before
			// being replaced, so it must still be numeric.
			BigDecimal outras = new BigDecimal( pRedBC == null ? "0.0" : pRedBC );
			if(pRedBC != null){
				outras = MoneyHelper.subtrair(valorContabil, baseCalculoICMS);
				outras = MoneyHelper.subtrair(outras, valorIsenta);
			}
			db.setValorOutras(outras);
			db.setValorIsenta(valorIsenta);
			
			db.setEstornoEstadual(BigDecimal.ZERO);
			db.setEstornoMunicipal(BigDecimal.ZERO);
			// The interstate test comes from the BPe's UF texts here, not from the query's
			// IS_ESTADUAL.
			if (isInterEstadual) {
				db.setEstornoEstadual(valorContabil);
			} else {
				db.setEstornoMunicipal(valorContabil);
			}
				
		} else {
			
			// XML branch. The BPe document is rebuilt from three chunks of at most 3000 characters
			// each, covering positions 1-3000, 3001-6000 and 6001-9000 of the stored XML as cut by
			// DBMS_LOB.SUBSTR in getSqlBpeXml. StringUtils.join writes a null chunk as empty text,
			// so a short document simply ends early.
			db.setChbpe( (String)rset.getObject( "CHBPE" ) );
			db.setChbpeSubstituicao( (String)rset.getObject( "CHBPE_SUBSTITUICAO" ) );
			String xml = null;
			
			String xml_bpe = rset.getNString("XML_BPE");
			String xml_bpe_2 = rset.getNString("XML_BPE_2");
			String xml_bpe_3 = rset.getNString("XML_BPE_3");
			
			xml =  StringUtils.join(new String[]{xml_bpe, xml_bpe_2, xml_bpe_3});
			
			BigDecimal valorContabil = BigDecimal.ZERO;
			BigDecimal baseCalculoICMS = BigDecimal.ZERO;
			BigDecimal valorIsenta = BigDecimal.ZERO;
			TBPe tbpe = null;
			// The XML is parsed only when some text came back; otherwise tbpe stays null, and
			// every later use of it sits behind the same isNotBlank test.
			if(StringUtils.isNotBlank(xml)) {
				tbpe = BPeUtil.convertXmlToBpe(xml);
			}
			
			// Without XML both ends fall back to the row's UF, so the trip counts as intrastate.
			// valorContabil then stays zero, and the refund, base, rate and ICMS fields all come
			// out zero.
			String estadoOrigem = StringUtils.isNotBlank(xml) ? tbpe.getInfBPe().getIde().getUFIni().value() : db.getUf();
			String estadoDestino = StringUtils.isNotBlank(xml) ? tbpe.getInfBPe().getIde().getUFFim().value() : db.getUf();
			boolean isEstadual = !estadoOrigem.equals(estadoDestino);
			
			String vBC = null;
			String pICMS = null;
			String vICMS = null;
			String pRedBC = null;
			if(StringUtils.isNotBlank(xml)){
				// ICMS00 is preferred over ICMS20, as in the column branch, and only ICMS20
				// supplies pRedBC.
				if(tbpe.getInfBPe().getImp().getICMS().getICMS00() != null){
					vBC = tbpe.getInfBPe().getImp().getICMS().getICMS00().getVBC();
					pICMS = tbpe.getInfBPe().getImp().getICMS().getICMS00().getPICMS();
					vICMS = tbpe.getInfBPe().getImp().getICMS().getICMS00().getVICMS();
				}else if(tbpe.getInfBPe().getImp().getICMS().getICMS20() != null){
					vBC = tbpe.getInfBPe().getImp().getICMS().getICMS20().getVBC();
					pICMS = tbpe.getInfBPe().getImp().getICMS().getICMS20().getPICMS();
					vICMS = tbpe.getInfBPe().getImp().getICMS().getICMS20().getVICMS();
					pRedBC = tbpe.getInfBPe().getImp().getICMS().getICMS20().getPRedBC();
				}
						
				// Without a value block on the BPe, valorContabil and valorIsenta stay zero.
				if(tbpe.getInfBPe().getInfValorBPe() != null){
					String vPgto = tbpe.getInfBPe().getInfValorBPe().getVPgto();
					valorContabil = new BigDecimal(vPgto == null ? "0.0" : vPgto);
					
					// Every component of the listed types is added, so repeated components of one
					// type add up. For each type at most one of the two add lines can contribute,
					// since one requires isEstadual and the other its negation. Example: an
					// interstate trip with pedagio 6.50 and the state flag off, plus seguro 1.20
					// with the state flag on, gives valorIsenta 6.50.
					for(TBPe.InfBPe.InfValorBPe.Comp comp : tbpe.getInfBPe().getInfValorBPe().getComp()){
						
						if(comp.getTpComp().equals("02")){	//Pedagio
							valorIsenta = valorIsenta.add(isEstadual && !db.getIndPedadioEstdual() ? new BigDecimal(comp.getVComp() == null ? "0.0" : comp.getVComp()) : BigDecimal.ZERO);
							valorIsenta = valorIsenta.add(!isEstadual && !db.getIndPedagioMunicipal() ? new BigDecimal(comp.getVComp() == null ? "0.0" : comp.getVComp()) : BigDecimal.ZERO);
						}
						
						if(comp.getTpComp().equals("03")){	//Taxa Embarque
							valorIsenta = valorIsenta.add(isEstadual && !db.getIndTxEmbarqueEstadual() ? new BigDecimal(comp.getVComp() == null ? "0.0" : comp.getVComp()) : BigDecimal.ZERO);
							valorIsenta = valorIsenta.add(!isEstadual && !db.getIndTxEmbarqueMunicipal() ? new BigDecimal(comp.getVComp() == null ? "0.0" : comp.getVComp()) : BigDecimal.ZERO);
						}
						
						if(comp.getTpComp().equals("04")){	//Seguro
							valorIsenta = valorIsenta.add(isEstadual && !db.getIndSeguroEstadual() ? new BigDecimal(comp.getVComp() == null ? "0.0" : comp.getVComp()) : BigDecimal.ZERO);
							valorIsenta = valorIsenta.add(!isEstadual && !db.getIndSeguroMunicipal() ? new BigDecimal(comp.getVComp() == null ? "0.0" : comp.getVComp()) : BigDecimal.ZERO);
						}
					}
				}
			}
			// From here the steps match the column branch: the stored base, rate and ICMS,
			// valorOutras only when pRedBC is present, and the refund placed on one side.
			db.setValorContabil(valorContabil);
			
			baseCalculoICMS = new BigDecimal(vBC == null ? "0.0" : vBC);
			db.setBaseCalculoIcms(baseCalculoICMS);
			BigDecimal icms = new BigDecimal(pICMS == null ? "0.0" : pICMS);
			db.setAliquota(icms);
			BigDecimal valorIcms = new BigDecimal(vICMS == null ? "0.0" : vICMS);
			db.setValorIcms(valorIcms);
			BigDecimal outras = new BigDecimal(pRedBC == null ? "0.0" : pRedBC );
			if(pRedBC != null){
				outras = MoneyHelper.subtrair(valorContabil, baseCalculoICMS);
				outras = MoneyHelper.subtrair(outras, valorIsenta);
			}
			db.setValorOutras(outras);
			db.setValorIsenta(valorIsenta);
			
			db.setEstornoEstadual(BigDecimal.ZERO);
			db.setEstornoMunicipal(BigDecimal.ZERO);
			if (isEstadual) {
				db.setEstornoEstadual(valorContabil);
			} else {
				db.setEstornoMunicipal(valorContabil);
			}
			
		}
		
	}

	/**
	 * Tariff base for non-BPe rows: the fare paid plus each of taxaEmbarque, pedagio and seguro
	 * whose indicator is on for the trip's scope, using the state flags for interstate rows and
	 * the municipal flags otherwise. Null amounts add nothing. Example: interstate, fare 50,
	 * embarkation 5, pedagio 3, seguro 2, with the state flags on for embarkation and seguro only,
	 * gives 50 + 5 + 2 = 57.
	 */
	private BigDecimal valorBaseCalculo(DevolucaoBilhetes det) {
		
		BigDecimal total = BigDecimal.ZERO;
		
		total = total.add(det.getPrecioPagado() == null ? BigDecimal.ZERO : det.getPrecioPagado());
		total = ((det.isEstadual() && det.getIndTxEmbarqueEstadual()) || (!det.isEstadual() && det.getIndTxEmbarqueMunicipal())) 
				? total.add(det.getImportetaxaembarque() == null ? BigDecimal.ZERO : det.getImportetaxaembarque()) 
				: total;
		total = ((det.isEstadual() && det.getIndPedadioEstdual()) || (!det.isEstadual() && det.getIndPedagioMunicipal())) 
				? total.add(det.getImportepedagio() == null ? BigDecimal.ZERO : det.getImportepedagio()) 
				: total;
		total = ((det.isEstadual() && det.getIndSeguroEstadual()) || (!det.isEstadual() && det.getIndSeguroMunicipal())) 
				? total.add(det.getImporteseguro() == null ? BigDecimal.ZERO : det.getImporteseguro()) 
				: total;
		
		return total;
	}
	
	private BigDecimal valorIsenta(DevolucaoBilhetes det){
		BigDecimal total = BigDecimal.ZERO;
		
		return total;
	}
	
	/**
	 * Accounted value for non-BPe rows: the fare paid alone, or zero when it is null, with every
	 * fee left out.
	 */
	private BigDecimal valorPassagem(DevolucaoBilhetes det){
		
		BigDecimal total = BigDecimal.ZERO;
		
		total = total.add(det.getPrecioPagado() == null ? BigDecimal.ZERO : det.getPrecioPagado());
		
		return total;
	}
	
	/**
	 * Nothing happens here: initDados reads each parameter itself when the data source runs.
	 */
	@Override
	protected void processaParametros() throws Exception {}

	/**
	 * Wraps the beans for Jasper, whose report fields bind to DevolucaoBilhetes properties by
	 * name; the call replaces any collection set earlier.
	 */
	public void setLsDadosRelatorio( List<DevolucaoBilhetes> lsDev ) { 
		setCollectionDataSource( new JRBeanCollectionDataSource(lsDev) );
	}
	
	/**
	 * Two SELECTs joined by UNION ALL, so both must list the same columns in the same order with
	 * compatible types; a column added to one needs its twin in the other. The first branch keeps
	 * BPe rows that carry a substitution key, or that have CODSTAT 101 or 135 with an earlier sale
	 * in an earlier month. The second keeps only the month-based case, reaching the earlier ticket
	 * through ticket ids.
	 */
	private String getSqlBpeNoXml( Integer empresaId, String puntoVentas, String estados, Date dataVendaInicial, Date dataVendaFinal, Date dataDevolucaoInicial, Date dataDevolucaoFinal, Boolean isApenasBilhetesImpressos ) {
		
		StringBuilder sql = new StringBuilder();
		sql.append( "SELECT DISTINCT " );
		// In this branch BORI is the ticket of the selected BPe, BPEORI is the BPe its
		// substitution key points to, and B is BPEORI's ticket. The sale date prefers BANT's
		// creation date over B's.
		sql.append( "  TO_CHAR(COALESCE(BANT.FECCREACION, B.FECCREACION), 'DD/MM/YYYY') AS FECHOR_VENTA, " );
		sql.append( "  TO_CHAR(BORI.FECCREACION, 'DD/MM/YYYY') AS FECHOR_DEVOLUCAO, " );
		sql.append( "  COALESCE(AIDF.DOCFISCAL, COALESCE(BORI.SERIEIMPFISCALORIGINAL, B.SERIEIMPFISCALORIGINAL), " );
		sql.append( "  COALESCE(BORI.SERIEIMPFISCAL, B.SERIEIMPFISCAL)) AS AIDF, " );
		sql.append( "  COALESCE(BORI.NUM_BPE, BANT.NUM_BPE) AS NUMFOLIOSISTEMA, " );
		// The series is null whenever BORI has a fiscal printer series; only otherwise is it the
		// AIDF series followed by its sub-series, or '' when there is none.
		sql.append( "  CASE WHEN COALESCE(BORI.SERIEIMPFISCALORIGINAL,BORI.SERIEIMPFISCAL) IS NOT NULL THEN NULL " );
		sql.append( "  \t\t\t\t\t\t\t\t\t\tELSE AIDF.SERIE || COALESCE(AIDF.SUBSERIE, '') END AS SERIE_SUBSERIE, " );
		sql.append( "  COALESCE(BORI.NUMFOLIOPREIMPRESO, B.NUMFOLIOPREIMPRESO) AS FOLIO, " );
		sql.append( "  COALESCE(BORI.PRECIOBASE ,B.PRECIOBASE) AS PRECIOBASE, " );
		sql.append( "  E.NOMBEMPRESA AS NOMB_EMPRESA, " );
		sql.append( "  E.EMPRESA_ID AS EMPRESA_ID, " );
		sql.append( "  PTV.NUMPUNTOVENTA AS NUMPUNTOVENTA, " );
		sql.append( "  PTVO.NUMPUNTOVENTA AS NUMPUNTOVENTAORIGEM, " );
		sql.append( "  EST_BPE.NOMBESTADO AS ESTADO, " );
		sql.append( "  EST_BPE.CVEESTADO AS UF, " );
		sql.append( "  EST_BPE.ESTADO_ID AS ESTADO_ID, " );
		// Fixed values keep the column list in line with the other queries: UF_CORRIDA is empty
		// and IS_ESTADUAL and ISENTA are 0, since the Java side works out interstate status from
		// UFINI and UFFIM.
		sql.append( "  '' AS UF_CORRIDA, " );
		// The interstate rate is the company's rate for the BPe's state, or the state's own ICMS
		// when the company has none.
		sql.append( "  COALESCE(EI.ICMS, EST_BPE.ICMS) AS ICMSINTERESTADUAL, " );
		sql.append( "  NVL(EI.ICMSIM,0) AS ICMSINTERMUNICIPAL, " );
		sql.append( "  EI.TRIBUTACAOIMPORTACAO AS TRIBUTACAOIMPORTACAO, " );
		sql.append( "  NVL(EI.PORCREDBASEICMS,0) AS PORCREDBASEICMS, " );
		sql.append( "  0 AS IS_ESTADUAL, " );
		sql.append( "  NVL(EI.PORCREDMUNICIPAL,0) AS PORC_MUNICIPAL, " );
		sql.append( "  NVL(EI.PORCREDESTADUAL,0) AS PORC_ESTADUAL, " );
		sql.append( "  0 AS ISENTA, " );
		sql.append( "  NVL(B.PRECIOPAGADO,0) AS PRECIOPAGADO, NVL(B.IMPORTEOUTROS,0) AS IMPORTEOUTROS, NVL(B.IMPORTEPEDAGIO,0) AS IMPORTEPEDAGIO, NVL(B.IMPORTESEGURO,0) AS IMPORTESEGURO, NVL(B.IMPORTETAXAEMBARQUE,0) AS IMPORTETAXAEMBARQUE, " );
		sql.append( "  NVL(EI.INDTARIFAMUNICIPAL,0) AS INDTARIFAMUNICIPAL, NVL(EI.INDSEGUROMUNICIPAL,0) AS INDSEGUROMUNICIPAL, NVL(EI.INDTXEMBARQUEMUNICIPAL,0) AS INDTXEMBARQUEMUNICIPAL, NVL(EI.INDPEDAGIOMUNICIPAL,0) AS INDPEDAGIOMUNICIPAL, " );
		sql.append( "  NVL(EI.INDTARIFAESTADUAL,0) AS INDTARIFAESTADUAL, NVL(EI.INDSEGUROESTADUAL,0) AS INDSEGUROESTADUAL, NVL(EI.INDTXEMBARQUEESTADUAL,0) AS INDTXEMBARQUEESTADUAL, NVL(EI.INDPEDAGIOESTDUAL,0) AS INDPEDAGIOESTDUAL, " );
		sql.append( "  NVL(B.PRECIOPAGADO,0) + NVL(B.IMPORTEOUTROS,0) + NVL(B.IMPORTEPEDAGIO,0) + NVL(B.IMPORTESEGURO,0) + NVL(B.IMPORTETAXAEMBARQUE,0) AS TOTAL, " );
		sql.append( "  BPE.TIPOSUBSTITUICAO, " );
		// TIPOEVENTO 110111 gives CANCELAMENTO. With no event and a substitution key,
		// TIPOSUBSTITUICAO '1', '2' and '3' give the three labels shown; anything else gives ''.
		sql.append( "  CASE WHEN BPE.TIPOEVENTO = 110111 THEN 'CANCELAMENTO' " );
		sql.append( "       WHEN BPE.TIPOEVENTO IS NULL AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL AND BPE.TIPOSUBSTITUICAO = '1' THEN 'REMARCACAO' " );
		sql.append( "       WHEN BPE.TIPOEVENTO IS NULL AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL AND BPE.TIPOSUBSTITUICAO = '2' THEN 'TRANSFERENCIA' " );
		sql.append( "       WHEN BPE.TIPOEVENTO IS NULL AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL AND BPE.TIPOSUBSTITUICAO = '3' THEN 'TRANSFERENCIA/REMARCACAO' ELSE '' END AS TIPO_SIT, " );
		sql.append( "  BPEORI.CHBPE AS CHBPE, " );
		sql.append( "  BPE.CHBPE AS CHBPE_SUBSTITUICAO, " );
		// Every trip and tax field tests the same condition, BPE.UFINI, so one row takes the whole
		// set from the selected BPe when it has a start state, and otherwise the whole set from
		// BPEORI.
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.CMUNINI ELSE BPEORI.CMUNINI END AS CMUNINI, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.CMUNFIM ELSE BPEORI.CMUNFIM END AS CMUNFIM, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.UFINI ELSE BPEORI.UFINI END AS UFINI, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.UFFIM ELSE BPEORI.UFFIM END AS UFFIM, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.NBP  ELSE BPEORI.NBP  END AS NBP, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.DHEMB ELSE BPEORI.DHEMB END AS DHEMB, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.CST00 ELSE BPEORI.CST00 END AS CST00, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.CST20 ELSE BPEORI.CST20 END AS CST20, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.CST45 ELSE BPEORI.CST45 END AS CST45, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.CST90 ELSE BPEORI.CST90 END AS CST90, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.CSTOUTRAUF ELSE BPEORI.CSTOUTRAUF END AS CSTOUTRAUF, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.CSTSN ELSE BPEORI.CSTSN END AS CSTSN, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VBC00 ELSE BPEORI.VBC00 END AS VBC00, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.PICMS00 ELSE BPEORI.PICMS00 END AS PICMS00, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VICMS00 ELSE BPEORI.VICMS00 END AS VICMS00, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VBC20 ELSE BPEORI.VBC20 END AS VBC20, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.PICMS20 ELSE BPEORI.PICMS20 END AS PICMS20, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VICMS20 ELSE BPEORI.VICMS20 END AS VICMS20, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VBP ELSE BPEORI.VBP END AS VBP, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VDESCONTO ELSE BPEORI.VDESCONTO END AS VDESCONTO, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VPGTO ELSE BPEORI.VPGTO END AS VPGTO, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP01 ELSE BPEORI.TPCOMP01 END AS TPCOMP01, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP02 ELSE BPEORI.TPCOMP02 END AS TPCOMP02, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP03 ELSE BPEORI.TPCOMP03 END AS TPCOMP03, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP04 ELSE BPEORI.TPCOMP04 END AS TPCOMP04, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP05 ELSE BPEORI.TPCOMP05 END AS TPCOMP05, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP06 ELSE BPEORI.TPCOMP06 END AS TPCOMP06, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP99 ELSE BPEORI.TPCOMP99 END AS TPCOMP99, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP01 ELSE BPEORI.VCOMP01 END AS VCOMP01, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP02 ELSE BPEORI.VCOMP02 END AS VCOMP02, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP03 ELSE BPEORI.VCOMP03 END AS VCOMP03, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP04 ELSE BPEORI.VCOMP04 END AS VCOMP04, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP05 ELSE BPEORI.VCOMP05 END AS VCOMP05, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP06 ELSE BPEORI.VCOMP06 END AS VCOMP06, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP99 ELSE BPEORI.VCOMP99 END AS VCOMP99, " );
		sql.append( "  CASE WHEN BPE.UFINI IS NOT NULL THEN BPE.PREDBC ELSE BPEORI.PREDBC END AS PREDBC " );
		sql.append( "FROM BOLETO BORI " );
		sql.append( "  INNER JOIN MARCA M ON M.MARCA_ID = BORI.MARCA_ID AND M.ACTIVO = 1 " );
		sql.append( "  INNER JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID " );
		// BPE joins with ACTIVO 0 only when BORI has MOTIVOCANCELACION_ID 17 and no original
		// ticket, and with ACTIVO 1 otherwise; BPEORI and BPEANT repeat the same test, so every
		// BPe row in one result row follows the same activity rule.
		sql.append( "  INNER JOIN BPE BPE ON BPE.BOLETO_ID = BORI.BOLETO_ID " );
		sql.append( "        AND BPE.ACTIVO = (CASE WHEN BORI.MOTIVOCANCELACION_ID = 17 AND BORI.BOLETOORIGINAL_ID IS NULL THEN 0 ELSE 1 END) " );
		// The report's state is the BPe's UF matched against ESTADO.CODIBGE; state filters and tax
		// settings all key on this state.
		sql.append( "  INNER JOIN ESTADO EST_BPE ON BPE.UF = EST_BPE.CODIBGE " );
		sql.append( "  LEFT JOIN BPE BPEORI ON BPEORI.CHBPE = BPE.CHBPE_SUBSTITUICAO " );
		sql.append( "        AND BPEORI.ACTIVO = (CASE WHEN BORI.MOTIVOCANCELACION_ID = 17 AND BORI.BOLETOORIGINAL_ID IS NULL THEN 0 ELSE 1 END) " );
		sql.append( "  LEFT JOIN BOLETO B ON B.BOLETO_ID = BPEORI.BOLETO_ID " );
		// This inner join on B's point of sale drops the row whenever the left joins found no
		// BPEORI or B, since the join value is then NULL.
		sql.append( "  INNER JOIN PUNTO_VENTA PTV ON PTV.PUNTOVENTA_ID = B.PUNTOVENTA_ID " );
		// Registration and tax settings are inner-joined on company and BPe state, so a company
		// without an active row in both tables for that state produces no report row.
		sql.append( "  JOIN INSCRICAO_ESTADUAL IE ON E.EMPRESA_ID = IE.EMPRESA_ID " );
		sql.append("               \t\t\t   AND IE.ESTADO_ID = EST_BPE.ESTADO_ID AND IE.ACTIVO = 1 ");
		sql.append("  JOIN EMPRESA_IMPOSTO EI ON EI.EMPRESA_ID = E.EMPRESA_ID ");
		sql.append("               \t\t\t   AND EI.ESTADO_ID = EST_BPE.ESTADO_ID AND EI.ACTIVO = 1 ");
		// The AIDF row is joined only when B has TIPOVENTA_ID 3; otherwise AIDF.DOCFISCAL and the
		// AIDF series are NULL and the columns above fall back to the printer series.
		sql.append("  LEFT JOIN AIDF AIDF ON AIDF.AIDF_ID = B.AIDF_ID AND B.TIPOVENTA_ID = 3 ");
		sql.append("  LEFT JOIN ESTADO ESAIDF ON ESAIDF.ESTADO_ID = AIDF.ESTADO_ID ");
		// BANT, the ticket behind B, is joined only when BPEORI carries an event: B's previous
		// ticket if set, otherwise its original.
		sql.append("  LEFT JOIN BOLETO BANT ON BANT.BOLETO_ID = (CASE WHEN BPEORI.TIPOEVENTO IS NOT NULL THEN COALESCE(B.BOLETOANTERIOR_ID, B.BOLETOORIGINAL_ID) ELSE NULL END) ");
		sql.append("  LEFT JOIN BPE BPEANT ON BPEANT.BOLETO_ID = BANT.BOLETO_ID ");
		sql.append("        AND BPEANT.ACTIVO = (CASE WHEN BORI.MOTIVOCANCELACION_ID = 17 AND BORI.BOLETOORIGINAL_ID IS NULL THEN 0 ELSE 1 END) ");
		// The origin point of sale is the first one found among BANT, BORI and B's PTOVTAVENTA_ID.
		sql.append("  LEFT JOIN PUNTO_VENTA PTVO ON PTVO.PUNTOVENTA_ID = COALESCE(BANT.PUNTOVENTA_ID, BORI.PUNTOVENTA_ID,B.PTOVTAVENTA_ID) ");
		sql.append( "WHERE (BPE.CODSTAT IN ('-1','100','101','102','135','150') AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL " );
		// Months are compared as 'YYYYMM' text, so the test follows calendar order.
		sql.append( "    OR (BPE.CODSTAT IN ('101','135') AND TO_CHAR(B.FECCREACION, 'YYYYMM') < TO_CHAR(BORI.FECCREACION, 'YYYYMM')) ) " );
		sql.append( "    AND (BPE.CODSTAT IN ('-1','100','101','102','135','150') AND BPE.TIPOEVENTO not in('110115','110116') OR BPE.TIPOEVENTO IS NULL) " );
		sql.append( "    AND (BPEORI.CODSTAT IN ('-1','100','101','102','135','150') AND BPEORI.TIPOEVENTO not in('110115','110116')OR BPEORI.TIPOEVENTO IS NULL)  " );
		// Only BPe rows with a regular or a contingency XML stored are kept.
		sql.append("   and (bpe.xmlregular is not null or bpe.xmlcontingencia is not null) ");
		// Return dates filter on BORI's creation time. The same placeholder names appear in both
		// branches, and initDados binds each name under the same null tests.
		if(dataDevolucaoInicial != null ) sql.append( "AND BORI.FECCREACION >= TO_DATE(:dataDevolucaoInicial,'DD/MM/YYYY HH24:MI') " );
		if(dataDevolucaoFinal != null )  sql.append( "AND BORI.FECCREACION <= TO_DATE(:dataDevolucaoFinal,'DD/MM/YYYY HH24:MI') " );
		// Id lists are written into the text as literals. This branch filters on the BPe state, on
		// B's point of sale and on the company.
		sql.append( estados == null ? "" : "AND EST_BPE.ESTADO_ID IN (" + estados + ") " );
		sql.append( puntoVentas == null ? "" : "AND PTV.PUNTOVENTA_ID IN (" + puntoVentas + ") " );
		sql.append( empresaId == null ? "" : "AND E.EMPRESA_ID IN (" + empresaId + ") " );
		// Separates the two branches, so the filters above apply only to the first one.
		sql.append( "  UNION ALL " );
		sql.append( "SELECT DISTINCT " );
		sql.append( "  TO_CHAR(COALESCE(BANT.FECCREACION, B.FECCREACION), 'DD/MM/YYYY') AS FECHOR_VENTA, " );
		sql.append( "  TO_CHAR(BORI.FECCREACION, 'DD/MM/YYYY') AS FECHOR_DEVOLUCAO, " );
		sql.append( "  COALESCE(AIDF.DOCFISCAL, COALESCE(BORI.SERIEIMPFISCALORIGINAL, B.SERIEIMPFISCALORIGINAL), " );
		sql.append( "  COALESCE(BORI.SERIEIMPFISCAL, B.SERIEIMPFISCAL)) AS AIDF, " );
		// The system number prefers BANT's BPe number, then B's BPe number, B's system folio and
		// finally B's operation number.
		sql.append( "  COALESCE(BANT.NUM_BPE, B.NUM_BPE, B.NUMFOLIOSISTEMA, B.NUMOPERACION) AS NUMFOLIOSISTEMA, " );
		sql.append( "  CASE WHEN COALESCE(BORI.SERIEIMPFISCALORIGINAL,BORI.SERIEIMPFISCAL) IS NOT NULL THEN NULL " );
		sql.append( "  \t      ELSE AIDF.SERIE || COALESCE(AIDF.SUBSERIE, '') END AS SERIE_SUBSERIE, " );
		sql.append( "  COALESCE(BANT.NUMFOLIOPREIMPRESO, B.NUMFOLIOPREIMPRESO) AS FOLIO, " );
		sql.append( "  COALESCE(BANT.PRECIOBASE ,B.PRECIOBASE) AS PRECIOBASE, " );
		sql.append( "  E.NOMBEMPRESA AS NOMB_EMPRESA, " );
		sql.append( "  E.EMPRESA_ID AS EMPRESA_ID, " );
		sql.append( "  PTV.NUMPUNTOVENTA AS NUMPUNTOVENTA, " );
		sql.append( "  PTVO.NUMPUNTOVENTA AS NUMPUNTOVENTAORIGEM, " );
		sql.append( "  EST_BPE.NOMBESTADO AS ESTADO, " );
		sql.append( "  EST_BPE.CVEESTADO AS UF, " );
		sql.append( "  EST_BPE.ESTADO_ID AS ESTADO_ID, " );
		sql.append( "  '' AS UF_CORRIDA, " );
		sql.append( "  COALESCE(EI.ICMS, EST_BPE.ICMS) AS ICMSINTERESTADUAL, " );
		sql.append( "  NVL(EI.ICMSIM,0) AS ICMSINTERMUNICIPAL, " );
		sql.append( "  EI.TRIBUTACAOIMPORTACAO AS TRIBUTACAOIMPORTACAO, " );
		sql.append( "  NVL(EI.PORCREDBASEICMS,0) AS PORCREDBASEICMS, " );
		sql.append( "  0 AS IS_ESTADUAL, " );
		sql.append( "  NVL(EI.PORCREDMUNICIPAL,0) AS PORC_MUNICIPAL, " );
		sql.append( "  NVL(EI.PORCREDESTADUAL,0) AS PORC_ESTADUAL, " );
		sql.append( "  0 AS ISENTA, " );
		sql.append( "  NVL(B.PRECIOPAGADO,0) AS PRECIOPAGADO, NVL(B.IMPORTEOUTROS,0) AS IMPORTEOUTROS, NVL(B.IMPORTEPEDAGIO,0) AS IMPORTEPEDAGIO, NVL(B.IMPORTESEGURO,0) AS IMPORTESEGURO, NVL(B.IMPORTETAXAEMBARQUE,0) AS IMPORTETAXAEMBARQUE, " );
		sql.append( "  NVL(EI.INDTARIFAMUNICIPAL,0) AS INDTARIFAMUNICIPAL, NVL(EI.INDSEGUROMUNICIPAL,0) AS INDSEGUROMUNICIPAL, NVL(EI.INDTXEMBARQUEMUNICIPAL,0) AS INDTXEMBARQUEMUNICIPAL, NVL(EI.INDPEDAGIOMUNICIPAL,0) AS INDPEDAGIOMUNICIPAL, " );
		sql.append( "  NVL(EI.INDTARIFAESTADUAL,0) AS INDTARIFAESTADUAL, NVL(EI.INDSEGUROESTADUAL,0) AS INDSEGUROESTADUAL, NVL(EI.INDTXEMBARQUEESTADUAL,0) AS INDTXEMBARQUEESTADUAL, NVL(EI.INDPEDAGIOESTDUAL,0) AS INDPEDAGIOESTDUAL, " );
		sql.append( "  NVL(B.PRECIOPAGADO,0) + NVL(B.IMPORTEOUTROS,0) + NVL(B.IMPORTEPEDAGIO,0) + NVL(B.IMPORTESEGURO,0) + NVL(B.IMPORTETAXAEMBARQUE,0) AS TOTAL, " );
		sql.append( "  BPE.TIPOSUBSTITUICAO, " );
		sql.append( "  CASE WHEN BPE.TIPOEVENTO = 110111 THEN 'CANCELAMENTO' " );
		sql.append( "       WHEN BPE.TIPOEVENTO IS NULL AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL AND BPE.TIPOSUBSTITUICAO = '1' THEN 'REMARCACAO' " );
		sql.append( "       WHEN BPE.TIPOEVENTO IS NULL AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL AND BPE.TIPOSUBSTITUICAO = '2' THEN 'TRANSFERENCIA' " );
		sql.append( "       WHEN BPE.TIPOEVENTO IS NULL AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL AND BPE.TIPOSUBSTITUICAO = '3' THEN 'TRANSFERENCIA/REMARCACAO' ELSE '' END AS TIPO_SIT, " );
		sql.append( "  BPE.CHBPE AS CHBPE, " );
		// Here CHBPE is the selected BPe's own key and the substitution key is returned as empty
		// text.
		sql.append( "  '' AS CHBPE_SUBSTITUICAO, " );
		// Trip and tax fields prefer BPEANT, then the selected BPe, then BPEORI, each time tested
		// on that source's UFINI.
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.CMUNINI WHEN BPE.UFINI IS NOT NULL THEN BPE.CMUNINI ELSE BPEORI.CMUNINI END AS CMUNINI, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.CMUNFIM WHEN BPE.UFINI IS NOT NULL THEN BPE.CMUNFIM ELSE BPEORI.CMUNFIM END AS CMUNFIM, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.UFINI WHEN BPE.UFINI IS NOT NULL THEN BPE.UFINI ELSE BPEORI.UFINI END AS UFINI, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.UFFIM WHEN BPE.UFINI IS NOT NULL THEN BPE.UFFIM ELSE BPEORI.UFFIM END AS UFFIM, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.NBP WHEN BPE.UFINI IS NOT NULL THEN BPE.NBP ELSE BPEORI.NBP END AS NBP, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.DHEMB WHEN BPE.UFINI IS NOT NULL THEN BPE.DHEMB ELSE BPEORI.DHEMB END AS DHEMB, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.CST00 WHEN BPE.UFINI IS NOT NULL THEN BPE.CST00 ELSE BPEORI.CST00 END AS CST00, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.CST20 WHEN BPE.UFINI IS NOT NULL THEN BPE.CST20 ELSE BPEORI.CST20 END AS CST20, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.CST45 WHEN BPE.UFINI IS NOT NULL THEN BPE.CST45 ELSE BPEORI.CST45 END AS CST45, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.CST90 WHEN BPE.UFINI IS NOT NULL THEN BPE.CST90 ELSE BPEORI.CST90 END AS CST90, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.CSTOUTRAUF WHEN BPE.UFINI IS NOT NULL THEN BPE.CSTOUTRAUF ELSE BPEORI.CSTOUTRAUF END AS CSTOUTRAUF, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.CSTSN WHEN BPE.UFINI IS NOT NULL THEN BPE.CSTSN ELSE BPEORI.CSTSN END AS CSTSN, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VBC00 WHEN BPE.UFINI IS NOT NULL THEN BPE.VBC00 ELSE BPEORI.VBC00 END AS VBC00, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.PICMS00 WHEN BPE.UFINI IS NOT NULL THEN BPE.PICMS00 ELSE BPEORI.PICMS00 END AS PICMS00, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VICMS00 WHEN BPE.UFINI IS NOT NULL THEN BPE.VICMS00 ELSE BPEORI.VICMS00 END AS VICMS00, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VBC20 WHEN BPE.UFINI IS NOT NULL THEN BPE.VBC20 ELSE BPEORI.VBC20 END AS VBC20, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.PICMS20 WHEN BPE.UFINI IS NOT NULL THEN BPE.PICMS20 ELSE BPEORI.PICMS20 END AS PICMS20, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VICMS20 WHEN BPE.UFINI IS NOT NULL THEN BPE.VICMS20 ELSE BPEORI.VICMS20 END AS VICMS20, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VBP WHEN BPE.UFINI IS NOT NULL THEN BPE.VBP ELSE BPEORI.VBP END AS VBP, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VDESCONTO WHEN BPE.UFINI IS NOT NULL THEN BPE.VDESCONTO ELSE BPEORI.VDESCONTO END AS VDESCONTO, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VPGTO WHEN BPE.UFINI IS NOT NULL THEN BPE.VPGTO ELSE BPEORI.VPGTO END AS VPGTO, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.TPCOMP01 WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP01 ELSE BPEORI.TPCOMP01 END AS TPCOMP01, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.TPCOMP02 WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP02 ELSE BPEORI.TPCOMP02 END AS TPCOMP02, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.TPCOMP03 WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP03 ELSE BPEORI.TPCOMP03 END AS TPCOMP03, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.TPCOMP04 WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP04 ELSE BPEORI.TPCOMP04 END AS TPCOMP04, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.TPCOMP05 WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP05 ELSE BPEORI.TPCOMP05 END AS TPCOMP05, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.TPCOMP06 WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP06 ELSE BPEORI.TPCOMP06 END AS TPCOMP06, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.TPCOMP99 WHEN BPE.UFINI IS NOT NULL THEN BPE.TPCOMP99 ELSE BPEORI.TPCOMP99 END AS TPCOMP99, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VCOMP01 WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP01 ELSE BPEORI.VCOMP01 END AS VCOMP01, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VCOMP02 WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP02 ELSE BPEORI.VCOMP02 END AS VCOMP02, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VCOMP03 WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP03 ELSE BPEORI.VCOMP03 END AS VCOMP03, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VCOMP04 WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP04 ELSE BPEORI.VCOMP04 END AS VCOMP04, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VCOMP05 WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP05 ELSE BPEORI.VCOMP05 END AS VCOMP05, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VCOMP06 WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP06 ELSE BPEORI.VCOMP06 END AS VCOMP06, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.VCOMP99 WHEN BPE.UFINI IS NOT NULL THEN BPE.VCOMP99 ELSE BPEORI.VCOMP99 END AS VCOMP99, " );
		sql.append( "  CASE WHEN BPEANT.UFINI IS NOT NULL THEN BPEANT.PREDBC WHEN BPE.UFINI IS NOT NULL THEN BPE.PREDBC ELSE BPEORI.PREDBC END AS PREDBC " );
		sql.append( "FROM BOLETO BORI " );
		sql.append( "  INNER JOIN MARCA M ON M.MARCA_ID = BORI.MARCA_ID AND M.ACTIVO = 1 " );
		sql.append( "  INNER JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID " );
		// Unlike the first branch, the selected BPe must always be active here.
		sql.append( "  INNER JOIN BPE BPE ON BPE.BOLETO_ID = BORI.BOLETO_ID AND BPE.ACTIVO = 1 " );
		sql.append( "  INNER JOIN ESTADO EST_BPE ON BPE.UF = EST_BPE.CODIBGE " );
		// B is BORI's previous ticket when BORI has MOTIVOCANCELACION_ID 99 and a TIPOVENTA_ID
		// outside the listed set; otherwise it is BORI's original ticket.
		sql.append( "  LEFT JOIN BOLETO B ON B.BOLETO_ID = (CASE WHEN (BORI.MOTIVOCANCELACION_ID = 99 AND BORI.TIPOVENTA_ID NOT IN (5,12,18,81,82,49,41)) THEN  BORI.BOLETOANTERIOR_ID ELSE BORI.BOLETOORIGINAL_ID END) ");
		sql.append( "  LEFT JOIN BPE BPEORI ON B.BOLETO_ID = BPEORI.BOLETO_ID AND BPEORI.ACTIVO = 1 " );
		// In this branch the point-of-sale filter below applies to BORI's point of sale, not B's.
		sql.append( "  INNER JOIN PUNTO_VENTA PTV ON PTV.PUNTOVENTA_ID = BORI.PUNTOVENTA_ID " );
		sql.append(	"JOIN INSCRICAO_ESTADUAL IE ON E.EMPRESA_ID = IE.EMPRESA_ID " );
		sql.append( "               \t\t\t   AND IE.ESTADO_ID = EST_BPE.ESTADO_ID AND IE.ACTIVO = 1 ");
		sql.append(	"JOIN EMPRESA_IMPOSTO EI ON EI.EMPRESA_ID = E.EMPRESA_ID " );
		sql.append( "               \t\t\t   AND EI.ESTADO_ID =EST_BPE.ESTADO_ID AND EI.ACTIVO = 1 " );
		sql.append( "LEFT JOIN AIDF AIDF ON AIDF.AIDF_ID = B.AIDF_ID AND B.TIPOVENTA_ID = 3 " );
		sql.append( "LEFT JOIN ESTADO ESAIDF ON ESAIDF.ESTADO_ID = AIDF.ESTADO_ID " );
		// BANT is joined only when the selected BPe or BPEORI carries an event, taking BORI's
		// previous ticket first and then B's.
		sql.append( "LEFT JOIN BOLETO BANT ON BANT.BOLETO_ID = (CASE WHEN COALESCE(BPE.TIPOEVENTO, BPEORI.TIPOEVENTO) IS NOT NULL THEN " );
		sql.append( "     COALESCE(BORI.BOLETOANTERIOR_ID, B.BOLETOANTERIOR_ID) ELSE NULL END) " );
		sql.append( "LEFT JOIN BPE BPEANT ON BPEANT.BOLETO_ID = BANT.BOLETO_ID " );
		sql.append( "LEFT JOIN PUNTO_VENTA PTVO ON PTVO.PUNTOVENTA_ID = COALESCE(BANT.PUNTOVENTA_ID, BORI.PUNTOVENTA_ID,B.PTOVTAVENTA_ID) ");
		// Keeps rows with CODSTAT 101 or 135 whose sale month, from BANT or else B, is earlier
		// than BORI's month; when both are missing the comparison is NULL and the row is dropped.
		sql.append( "WHERE (BPE.CODSTAT IN ('101','135') " );
		sql.append( "    \tAND TO_CHAR(COALESCE(BANT.FECCREACION, B.FECCREACION), 'YYYYMM') < TO_CHAR(BORI.FECCREACION, 'YYYYMM')) " );
		sql.append( "    AND (BPE.CODSTAT IN ('-1','100','101','102','135','150') AND BPE.TIPOEVENTO not in('110115','110116') OR BPE.TIPOEVENTO IS NULL) " );
		sql.append( "    AND (BPEORI.CODSTAT IN ('-1','100','101','102','135','150') AND BPEORI.TIPOEVENTO not in('110115','110116') OR BPEORI.TIPOEVENTO IS NULL) " );
		if(dataDevolucaoInicial != null ) sql.append( "AND BORI.FECCREACION >= TO_DATE(:dataDevolucaoInicial,'DD/MM/YYYY HH24:MI') " );
		if(dataDevolucaoFinal != null )  sql.append( "AND BORI.FECCREACION <= TO_DATE(:dataDevolucaoFinal,'DD/MM/YYYY HH24:MI') " );
		sql.append("   and (bpe.xmlregular is not null or bpe.xmlcontingencia is not null) ");
		sql.append( estados == null ? "" : "AND EST_BPE.ESTADO_ID IN (" + estados + ") " );
		sql.append( puntoVentas == null ? "" : "AND PTV.PUNTOVENTA_ID IN (" + puntoVentas + ") " );
		sql.append( empresaId == null ? "" : "AND E.EMPRESA_ID IN (" + empresaId + ") " );
		// Sorts the combined output of both branches, so it can only name the output columns, not
		// table columns.
		sql.append( "ORDER BY NOMB_EMPRESA, ESTADO, UF, FECHOR_DEVOLUCAO, NUMFOLIOSISTEMA" );	
		
		return sql.toString();
	}
	
	/**
	 * Follows the same two-branch UNION ALL layout as getSqlBpeNoXml, but reads trip states from
	 * stops and cities, preferring ALIAS_SERVICO aliases, so IS_ESTADUAL, ISENTA and UF_CORRIDA
	 * carry real values. Instead of tax columns it returns the stored BPe XML in three chunks that
	 * bpeResultSet joins and parses.
	 */
	@Deprecated
	private String getSqlBpeXml( Integer empresaId, String puntoVentas, String estados, Date dataVendaInicial, Date dataVendaFinal, Date dataDevolucaoInicial, Date dataDevolucaoFinal, Boolean isApenasBilhetesImpressos ) {
		
		StringBuilder sql = new StringBuilder();
		sql.append( "SELECT DISTINCT " );
		sql.append( "  TO_CHAR(B.FECCREACION, 'DD/MM/YYYY') AS FECHOR_VENTA, " );
		sql.append( "  TO_CHAR(BORI.FECCREACION, 'DD/MM/YYYY') AS FECHOR_DEVOLUCAO, " );
		sql.append( "  COALESCE(AIDF.DOCFISCAL, COALESCE(BORI.SERIEIMPFISCALORIGINAL, B.SERIEIMPFISCALORIGINAL), " );
		sql.append( "  COALESCE(BORI.SERIEIMPFISCAL, B.SERIEIMPFISCAL)) AS AIDF, " );
		sql.append( "  COALESCE(B.NUM_BPE, B.NUMFOLIOSISTEMA, B.NUMOPERACION) AS NUMFOLIOSISTEMA, " );
		sql.append( "  CASE WHEN COALESCE(BORI.SERIEIMPFISCALORIGINAL,BORI.SERIEIMPFISCAL) IS NOT NULL THEN NULL " );
		sql.append( "  \t   ELSE AIDF.SERIE || COALESCE(AIDF.SUBSERIE, '') END AS SERIE_SUBSERIE, " );
		sql.append( "  B.NUMFOLIOPREIMPRESO AS FOLIO, " );
		sql.append( "  B.PRECIOBASE AS PRECIOBASE, " );
		sql.append( "  E.NOMBEMPRESA AS NOMB_EMPRESA, " );
		sql.append( "  E.EMPRESA_ID AS EMPRESA_ID, " );
		sql.append( "  PTV.NUMPUNTOVENTA AS NUMPUNTOVENTA, " );
		sql.append( "  PTVO.NUMPUNTOVENTA AS NUMPUNTOVENTAORIGEM, " );
		sql.append( "  EST_BPE.NOMBESTADO AS ESTADO, " );
		sql.append( "  EST_BPE.CVEESTADO AS UF, " );
		sql.append( "  EST_BPE.ESTADO_ID AS ESTADO_ID, " );
		// The run's state is the alias origin's state, or else the origin city's state; this same
		// choice keys the tax joins below.
		sql.append( "  COALESCE(EOS.CVEESTADO, EST.CVEESTADO) AS UF_CORRIDA, " );
		sql.append( "  COALESCE(EI.ICMS, EST.ICMS) AS ICMSINTERESTADUAL, " );
		sql.append( "  NVL(EI.ICMSIM,0) AS ICMSINTERMUNICIPAL, " );
		sql.append( "  EI.TRIBUTACAOIMPORTACAO AS TRIBUTACAOIMPORTACAO, " );
		sql.append( "  NVL(EI.PORCREDBASEICMS,0) AS PORCREDBASEICMS, " );
		// 1 when the origin state (alias first) differs from the destination state (alias first);
		// the Java XML branch still works out its own interstate test from the parsed document.
		sql.append( "  (CASE WHEN COALESCE(COS.ESTADO_ID,CO.ESTADO_ID) <> COALESCE(CDS.ESTADO_ID,CD.ESTADO_ID) THEN 1 ELSE 0 END) IS_ESTADUAL, " );
		sql.append( "  NVL(EI.PORCREDMUNICIPAL,0) AS PORC_MUNICIPAL, " );
		sql.append( "  NVL(EI.PORCREDESTADUAL,0) AS PORC_ESTADUAL, " );
		// The NVL defaults -1 and -2 differ, so two missing regions never count as equal: both
		// NULL gives 0, while both set to region 5 gives 1.
		sql.append( "  (CASE WHEN NVL(COALESCE(POS.REGIONMETROPOLITANA_ID,ORI.REGIONMETROPOLITANA_ID) ,-1) = NVL(COALESCE(PDS.REGIONMETROPOLITANA_ID,DES.REGIONMETROPOLITANA_ID),-2) THEN 1 ELSE 0 END) AS ISENTA, " );
		sql.append( "  NVL(B.PRECIOPAGADO,0) AS PRECIOPAGADO, NVL(B.IMPORTEOUTROS,0) AS IMPORTEOUTROS, NVL(B.IMPORTEPEDAGIO,0) AS IMPORTEPEDAGIO, NVL(B.IMPORTESEGURO,0) AS IMPORTESEGURO, NVL(B.IMPORTETAXAEMBARQUE,0) AS IMPORTETAXAEMBARQUE, " );
		sql.append( "  NVL(EI.INDTARIFAMUNICIPAL,0) AS INDTARIFAMUNICIPAL, NVL(EI.INDSEGUROMUNICIPAL,0) AS INDSEGUROMUNICIPAL, NVL(EI.INDTXEMBARQUEMUNICIPAL,0) AS INDTXEMBARQUEMUNICIPAL, NVL(EI.INDPEDAGIOMUNICIPAL,0) AS INDPEDAGIOMUNICIPAL, " );
		sql.append( "  NVL(EI.INDTARIFAESTADUAL,0) AS INDTARIFAESTADUAL, NVL(EI.INDSEGUROESTADUAL,0) AS INDSEGUROESTADUAL, NVL(EI.INDTXEMBARQUEESTADUAL,0) AS INDTXEMBARQUEESTADUAL, NVL(EI.INDPEDAGIOESTDUAL,0) AS INDPEDAGIOESTDUAL, " );
		sql.append( "  NVL(B.PRECIOPAGADO,0) + NVL(B.IMPORTEOUTROS,0) + NVL(B.IMPORTEPEDAGIO,0) + NVL(B.IMPORTESEGURO,0) + NVL(B.IMPORTETAXAEMBARQUE,0) AS TOTAL, " );
		sql.append( "  BPE.TIPOSUBSTITUICAO, " );
		sql.append( "  CASE WHEN BPE.TIPOEVENTO = 110111 THEN 'CANCELAMENTO' " );
		sql.append( "       WHEN BPE.TIPOEVENTO IS NULL AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL AND BPE.TIPOSUBSTITUICAO = '1' THEN 'REMARCACAO' " );
		sql.append( "       WHEN BPE.TIPOEVENTO IS NULL AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL AND BPE.TIPOSUBSTITUICAO = '2' THEN 'TRANSFERENCIA' " );
		sql.append( "       WHEN BPE.TIPOEVENTO IS NULL AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL AND BPE.TIPOSUBSTITUICAO = '3' THEN 'TRANSFERENCIA/REMARCACAO' ELSE '' END AS TIPO_SIT, " );
		sql.append( "  BPEORI.CHBPE AS CHBPE, " );
		sql.append( "  BPE.CHBPE AS CHBPE_SUBSTITUICAO, " );
		// The XML comes from BPEANT when BPEORI carries an event, and from BPEORI otherwise.
		// DBMS_LOB.SUBSTR takes amount then offset, giving 3000 characters starting at positions
		// 1, 3001 and 6001.
		sql.append( "  DBMS_LOB.SUBSTR((CASE WHEN BPEORI.TIPOEVENTO IS NOT NULL THEN BPEANT.XMLREGULAR ELSE BPEORI.XMLREGULAR END), 3000) AS XML_BPE, " );
		sql.append( "  DBMS_LOB.SUBSTR((CASE WHEN BPEORI.TIPOEVENTO IS NOT NULL THEN BPEANT.XMLREGULAR ELSE BPEORI.XMLREGULAR END), 3000, 3001) AS XML_BPE_2, " );
		sql.append( "  DBMS_LOB.SUBSTR((CASE WHEN BPEORI.TIPOEVENTO IS NOT NULL THEN BPEANT.XMLREGULAR ELSE BPEORI.XMLREGULAR END), 3000, 6001) AS XML_BPE_3 " );
		sql.append( "FROM BOLETO BORI " );
		sql.append( "  INNER JOIN MARCA M ON M.MARCA_ID = BORI.MARCA_ID AND M.ACTIVO = 1 " );
		sql.append( "  INNER JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID " );
		sql.append( "  INNER JOIN BPE BPE ON BPE.BOLETO_ID = BORI.BOLETO_ID " );
		sql.append( "        AND BPE.ACTIVO = (CASE WHEN BORI.MOTIVOCANCELACION_ID = 17 AND BORI.BOLETOORIGINAL_ID IS NULL THEN 0 ELSE 1 END) " );
		sql.append( "  INNER JOIN ESTADO EST_BPE ON BPE.UF = EST_BPE.CODIBGE " );
		sql.append( "  LEFT JOIN BPE BPEORI ON BPEORI.CHBPE = BPE.CHBPE_SUBSTITUICAO " );
		sql.append( "        AND BPEORI.ACTIVO = (CASE WHEN BORI.MOTIVOCANCELACION_ID = 17 AND BORI.BOLETOORIGINAL_ID IS NULL THEN 0 ELSE 1 END) " );
		sql.append( "  LEFT JOIN BOLETO B ON B.BOLETO_ID = BPEORI.BOLETO_ID " );
		sql.append( "  INNER JOIN PUNTO_VENTA PTV ON PTV.PUNTOVENTA_ID = B.PUNTOVENTA_ID " );
		sql.append( "  INNER JOIN PARADA ORI ON (B.ORIGEN_ID = ORI.PARADA_ID ) " );
		sql.append( "  INNER JOIN PARADA DES ON (B.DESTINO_ID = DES.PARADA_ID ) " );
		sql.append( "  INNER JOIN CIUDAD CO ON (CO.CIUDAD_ID = ORI.CIUDAD_ID ) " );
		sql.append( "  INNER JOIN CIUDAD CD ON (CD.CIUDAD_ID = DES.CIUDAD_ID ) " );
		sql.append( "  INNER JOIN ESTADO EST ON EST.ESTADO_ID = CO.ESTADO_ID " );
		// An alias matches on origin, destination and route, and on either the same run or a NULL
		// run.
		sql.append( "  LEFT JOIN ALIAS_SERVICO S ON S.ORIGEN_ID = B.ORIGEN_ID " );
		sql.append( "                 \t\t  AND S.DESTINO_ID = B.DESTINO_ID AND (S.CORRIDA_ID = B.CORRIDA_ID OR S.CORRIDA_ID IS NULL) " );
		sql.append( "                 \t\t  AND S.RUTA_ID = B.RUTA_ID " );
		sql.append( "  LEFT JOIN PARADA POS ON POS.PARADA_ID = S.ALIASORIGEN_ID " );
		sql.append( "  LEFT JOIN CIUDAD COS ON COS.CIUDAD_ID = POS.CIUDAD_ID " );
		sql.append( "  LEFT JOIN ESTADO EOS ON EOS.ESTADO_ID = COS.ESTADO_ID " );
		sql.append( "  LEFT JOIN PARADA PDS ON PDS.PARADA_ID = S.ALIASDESTINO_ID " );
		sql.append( "  LEFT JOIN CIUDAD CDS ON CDS.CIUDAD_ID = PDS.CIUDAD_ID " );
		sql.append( "  LEFT JOIN ESTADO EDS ON EDS.ESTADO_ID = CDS.ESTADO_ID " );
		// Registration and tax rows key on the alias origin state, else the origin city's state,
		// so a run with no active rows for that state is left out.
		sql.append(	"  JOIN INSCRICAO_ESTADUAL IE ON E.EMPRESA_ID = IE.EMPRESA_ID ");
		sql.append( "               \t\t\t   AND IE.ESTADO_ID = COALESCE(EOS.ESTADO_ID, EST.ESTADO_ID) AND IE.ACTIVO = 1 " );
		sql.append(	"  JOIN EMPRESA_IMPOSTO EI ON EI.EMPRESA_ID = E.EMPRESA_ID ");
		sql.append( "               \t\t\t   AND EI.ESTADO_ID = COALESCE(EOS.ESTADO_ID, EST.ESTADO_ID) AND EI.ACTIVO = 1 " );
		sql.append( "  LEFT JOIN AIDF AIDF ON AIDF.AIDF_ID = B.AIDF_ID AND B.TIPOVENTA_ID = 3 " );
		sql.append( "  LEFT JOIN ESTADO ESAIDF ON ESAIDF.ESTADO_ID = AIDF.ESTADO_ID " );
		sql.append( "  LEFT JOIN BOLETO BANT ON BANT.BOLETO_ID = (CASE WHEN BPEORI.TIPOEVENTO IS NOT NULL THEN COALESCE(B.BOLETOANTERIOR_ID, B.BOLETOORIGINAL_ID) ELSE NULL END) " );
		sql.append( "  LEFT JOIN BPE BPEANT ON BPEANT.BOLETO_ID = BANT.BOLETO_ID " );
		sql.append( "        AND BPEANT.ACTIVO = (CASE WHEN BORI.MOTIVOCANCELACION_ID = 17 AND BORI.BOLETOORIGINAL_ID IS NULL THEN 0 ELSE 1 END) " );
		sql.append( "  LEFT JOIN PUNTO_VENTA PTVO ON PTVO.PUNTOVENTA_ID = COALESCE(BANT.PUNTOVENTA_ID, BORI.PUNTOVENTA_ID,B.PTOVTAVENTA_ID) ");
		sql.append( "WHERE (BPE.CODSTAT IN ('-1','100','101','102','135','150') AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL " );
		sql.append( "    OR (BPE.CODSTAT IN ('101','135') AND TO_CHAR(B.FECCREACION, 'YYYYMM') < TO_CHAR(BORI.FECCREACION, 'YYYYMM')) ) " );
		sql.append( "    AND (BPE.CODSTAT IN ('-1','100','101','102','135','150') AND BPE.TIPOEVENTO <> '110115' OR BPE.TIPOEVENTO IS NULL) " );
		sql.append( "    AND (BPEORI.CODSTAT IN ('-1','100','101','102','135','150') AND BPEORI.TIPOEVENTO <> '110115' OR BPEORI.TIPOEVENTO IS NULL)  " );
		if(dataDevolucaoInicial != null ) sql.append( "AND BORI.FECCREACION >= TO_DATE(:dataDevolucaoInicial,'DD/MM/YYYY HH24:MI') " );
		if(dataDevolucaoFinal != null )  sql.append( "AND BORI.FECCREACION <= TO_DATE(:dataDevolucaoFinal,'DD/MM/YYYY HH24:MI') " );
		sql.append( estados == null ? "" : "AND EST_BPE.ESTADO_ID IN (" + estados + ") " );
		sql.append( puntoVentas == null ? "" : "AND PTV.PUNTOVENTA_ID IN (" + puntoVentas + ") " );
		sql.append( empresaId == null ? "" : "AND E.EMPRESA_ID IN (" + empresaId + ") " );
		sql.append( "  UNION ALL " );
		sql.append( "SELECT DISTINCT " );
		sql.append( "  TO_CHAR(B.FECCREACION, 'DD/MM/YYYY') AS FECHOR_VENTA, " );
		sql.append( "  TO_CHAR(BORI.FECCREACION, 'DD/MM/YYYY') AS FECHOR_DEVOLUCAO, " );
		sql.append( "  COALESCE(AIDF.DOCFISCAL, COALESCE(BORI.SERIEIMPFISCALORIGINAL, B.SERIEIMPFISCALORIGINAL), " );
		sql.append( "  COALESCE(BORI.SERIEIMPFISCAL, B.SERIEIMPFISCAL)) AS AIDF, " );
		sql.append( "  COALESCE(B.NUM_BPE, B.NUMFOLIOSISTEMA, B.NUMOPERACION) AS NUMFOLIOSISTEMA, " );
		sql.append( "  CASE WHEN COALESCE(BORI.SERIEIMPFISCALORIGINAL,BORI.SERIEIMPFISCAL) IS NOT NULL THEN NULL " );
		sql.append( "        ELSE AIDF.SERIE || COALESCE(AIDF.SUBSERIE, '') END AS SERIE_SUBSERIE, " );
		sql.append( "  B.NUMFOLIOPREIMPRESO AS FOLIO, " );
		sql.append( "  B.PRECIOBASE AS PRECIOBASE, " );
		sql.append( "  E.NOMBEMPRESA AS NOMB_EMPRESA, " );
		sql.append( "  E.EMPRESA_ID AS EMPRESA_ID, " );
		sql.append( "  PTV.NUMPUNTOVENTA AS NUMPUNTOVENTA, " );
		sql.append( "  PTVO.NUMPUNTOVENTA AS NUMPUNTOVENTAORIGEM, " );
		sql.append( "  EST_BPE.NOMBESTADO AS ESTADO, " );
		sql.append( "  EST_BPE.CVEESTADO AS UF, " );
		sql.append( "  EST_BPE.ESTADO_ID AS ESTADO_ID, " );
		sql.append( "  COALESCE(EOS.CVEESTADO, EST.CVEESTADO) AS UF_CORRIDA, " );
		sql.append( "  COALESCE(EI.ICMS, EST.ICMS) AS ICMSINTERESTADUAL, " );
		sql.append( "  NVL(EI.ICMSIM,0) AS ICMSINTERMUNICIPAL, " );
		sql.append( "  EI.TRIBUTACAOIMPORTACAO AS TRIBUTACAOIMPORTACAO, " );
		sql.append( "  NVL(EI.PORCREDBASEICMS,0) AS PORCREDBASEICMS, " );
		sql.append( "  (CASE WHEN COALESCE(COS.ESTADO_ID,CO.ESTADO_ID) <> COALESCE(CDS.ESTADO_ID,CD.ESTADO_ID) THEN 1 ELSE 0 END) IS_ESTADUAL, " );
		sql.append( "  NVL(EI.PORCREDMUNICIPAL,0) AS PORC_MUNICIPAL, " );
		sql.append( "  NVL(EI.PORCREDESTADUAL,0) AS PORC_ESTADUAL, " );
		sql.append( "  (CASE WHEN NVL(COALESCE(POS.REGIONMETROPOLITANA_ID,ORI.REGIONMETROPOLITANA_ID) ,-1) = NVL(COALESCE(PDS.REGIONMETROPOLITANA_ID,DES.REGIONMETROPOLITANA_ID),-2) THEN 1 ELSE 0 END) AS ISENTA, " );
		sql.append( "  NVL(B.PRECIOPAGADO,0) AS PRECIOPAGADO, NVL(B.IMPORTEOUTROS,0) AS IMPORTEOUTROS, NVL(B.IMPORTEPEDAGIO,0) AS IMPORTEPEDAGIO, NVL(B.IMPORTESEGURO,0) AS IMPORTESEGURO, NVL(B.IMPORTETAXAEMBARQUE,0) AS IMPORTETAXAEMBARQUE, " );
		sql.append( "  NVL(EI.INDTARIFAMUNICIPAL,0) AS INDTARIFAMUNICIPAL, NVL(EI.INDSEGUROMUNICIPAL,0) AS INDSEGUROMUNICIPAL, NVL(EI.INDTXEMBARQUEMUNICIPAL,0) AS INDTXEMBARQUEMUNICIPAL, NVL(EI.INDPEDAGIOMUNICIPAL,0) AS INDPEDAGIOMUNICIPAL, " );
		sql.append( "  NVL(EI.INDTARIFAESTADUAL,0) AS INDTARIFAESTADUAL, NVL(EI.INDSEGUROESTADUAL,0) AS INDSEGUROESTADUAL, NVL(EI.INDTXEMBARQUEESTADUAL,0) AS INDTXEMBARQUEESTADUAL, NVL(EI.INDPEDAGIOESTDUAL,0) AS INDPEDAGIOESTDUAL, " );
		sql.append( "  NVL(B.PRECIOPAGADO,0) + NVL(B.IMPORTEOUTROS,0) + NVL(B.IMPORTEPEDAGIO,0) + NVL(B.IMPORTESEGURO,0) + NVL(B.IMPORTETAXAEMBARQUE,0) AS TOTAL, " );
		sql.append( "  BPE.TIPOSUBSTITUICAO, " );
		sql.append( "  CASE WHEN BPE.TIPOEVENTO = 110111 THEN 'CANCELAMENTO' " );
		sql.append( "       WHEN BPE.TIPOEVENTO IS NULL AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL AND BPE.TIPOSUBSTITUICAO = '1' THEN 'REMARCACAO' " );
		sql.append( "       WHEN BPE.TIPOEVENTO IS NULL AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL AND BPE.TIPOSUBSTITUICAO = '2' THEN 'TRANSFERENCIA' " );
		sql.append( "       WHEN BPE.TIPOEVENTO IS NULL AND BPE.CHBPE_SUBSTITUICAO IS NOT NULL AND BPE.TIPOSUBSTITUICAO = '3' THEN 'TRANSFERENCIA/REMARCACAO' ELSE '' END AS TIPO_SIT, " );
		sql.append( "  BPEORI.CHBPE AS CHBPE, " );
		sql.append( "  '' AS CHBPE_SUBSTITUICAO, " );
		sql.append( "  DBMS_LOB.SUBSTR((CASE WHEN BPEORI.TIPOEVENTO IS NOT NULL THEN BPEANT.XMLREGULAR ELSE BPEORI.XMLREGULAR END), 3000) AS XML_BPE, " );
		sql.append( "  DBMS_LOB.SUBSTR((CASE WHEN BPEORI.TIPOEVENTO IS NOT NULL THEN BPEANT.XMLREGULAR ELSE BPEORI.XMLREGULAR END), 3000, 3001) AS XML_BPE_2, " );
		sql.append( "  DBMS_LOB.SUBSTR((CASE WHEN BPEORI.TIPOEVENTO IS NOT NULL THEN BPEANT.XMLREGULAR ELSE BPEORI.XMLREGULAR END), 3000, 6001) AS XML_BPE_3 " );
		sql.append( "FROM BOLETO BORI " );
		sql.append( "  INNER JOIN MARCA M ON M.MARCA_ID = BORI.MARCA_ID AND M.ACTIVO = 1 " );
		sql.append( "  INNER JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID " );
		sql.append( "  INNER JOIN BPE BPE ON BPE.BOLETO_ID = BORI.BOLETO_ID " );
		sql.append( "        AND BPE.ACTIVO = (CASE WHEN BORI.MOTIVOCANCELACION_ID = 17 AND BORI.BOLETOORIGINAL_ID IS NULL THEN 0 ELSE 1 END) " );
		sql.append( "  INNER JOIN ESTADO EST_BPE ON BPE.UF = EST_BPE.CODIBGE " );
		// In this branch B is BORI's previous ticket when BORI has MOTIVOCANCELACION_ID 99, and
		// its original ticket otherwise.
		sql.append( "  LEFT JOIN BOLETO B ON B.BOLETO_ID = (CASE WHEN BORI.MOTIVOCANCELACION_ID = 99 THEN  BORI.BOLETOANTERIOR_ID ELSE BORI.BOLETOORIGINAL_ID END) " );
		sql.append( "  LEFT JOIN BPE BPEORI ON B.BOLETO_ID = BPEORI.BOLETO_ID " );
		sql.append( "        AND BPEORI.ACTIVO = (CASE WHEN BORI.MOTIVOCANCELACION_ID = 17 AND BORI.BOLETOORIGINAL_ID IS NULL THEN 0 ELSE 1 END) " );
		sql.append( "  INNER JOIN PUNTO_VENTA PTV ON PTV.PUNTOVENTA_ID = BORI.PUNTOVENTA_ID " );
		sql.append( "  INNER JOIN PARADA ORI ON (B.ORIGEN_ID = ORI.PARADA_ID ) " );
		sql.append( "  INNER JOIN PARADA DES ON (B.DESTINO_ID = DES.PARADA_ID ) " );
		sql.append( "  INNER JOIN CIUDAD CO ON (CO.CIUDAD_ID = ORI.CIUDAD_ID ) " );
		sql.append( "  INNER JOIN CIUDAD CD ON (CD.CIUDAD_ID = DES.CIUDAD_ID ) " );
		sql.append( "  INNER JOIN ESTADO EST ON EST.ESTADO_ID = CO.ESTADO_ID " );
		sql.append( "LEFT JOIN ALIAS_SERVICO S ON S.ORIGEN_ID = B.ORIGEN_ID " );
		sql.append( "                 \t\t  AND S.DESTINO_ID = B.DESTINO_ID AND (S.CORRIDA_ID = B.CORRIDA_ID OR S.CORRIDA_ID IS NULL) " );
		sql.append( "                 \t\t  AND S.RUTA_ID = B.RUTA_ID AND S.ACTIVO = 1 " );
		sql.append( "LEFT JOIN PARADA POS ON POS.PARADA_ID = S.ALIASORIGEN_ID " );
		sql.append( "LEFT JOIN CIUDAD COS ON COS.CIUDAD_ID = POS.CIUDAD_ID " );
		sql.append( "LEFT JOIN ESTADO EOS ON EOS.ESTADO_ID = COS.ESTADO_ID " );
		sql.append( "LEFT JOIN PARADA PDS ON PDS.PARADA_ID = S.ALIASDESTINO_ID " );
		sql.append( "LEFT JOIN CIUDAD CDS ON CDS.CIUDAD_ID = PDS.CIUDAD_ID " );
		sql.append( "LEFT JOIN ESTADO EDS ON EDS.ESTADO_ID = CDS.ESTADO_ID " );
		sql.append(	"JOIN INSCRICAO_ESTADUAL IE ON E.EMPRESA_ID = IE.EMPRESA_ID " );
		sql.append( "               \t\t\t   AND IE.ESTADO_ID = COALESCE(EOS.ESTADO_ID, EST.ESTADO_ID) AND IE.ACTIVO = 1 " );
		sql.append(	"JOIN EMPRESA_IMPOSTO EI ON EI.EMPRESA_ID = E.EMPRESA_ID " );
		sql.append( "               \t\t\t   AND EI.ESTADO_ID = COALESCE(EOS.ESTADO_ID, EST.ESTADO_ID) AND EI.ACTIVO = 1 " );
		sql.append( "LEFT JOIN AIDF AIDF ON AIDF.AIDF_ID = B.AIDF_ID AND B.TIPOVENTA_ID = 3 " );
		sql.append( "LEFT JOIN ESTADO ESAIDF ON ESAIDF.ESTADO_ID = AIDF.ESTADO_ID " );
		sql.append( "LEFT JOIN BOLETO BANT ON BANT.BOLETO_ID = (CASE WHEN BPEORI.TIPOEVENTO IS NOT NULL THEN COALESCE(B.BOLETOANTERIOR_ID, B.BOLETOORIGINAL_ID) ELSE NULL END) " );
		sql.append( "LEFT JOIN BPE BPEANT ON BPEANT.BOLETO_ID = BANT.BOLETO_ID " );
		sql.append( "        AND BPEANT.ACTIVO = (CASE WHEN BORI.MOTIVOCANCELACION_ID = 17 AND BORI.BOLETOORIGINAL_ID IS NULL THEN 0 ELSE 1 END) " );
		sql.append( "LEFT JOIN PUNTO_VENTA PTVO ON PTVO.PUNTOVENTA_ID = COALESCE(BANT.PUNTOVENTA_ID, BORI.PUNTOVENTA_ID,B.PTOVTAVENTA_ID) ");
		sql.append( "WHERE " );
		// Only the month-based rule applies here: CODSTAT 101 or 135, with B created in an earlier
		// month than BORI.
		sql.append( "    (BPE.CODSTAT IN ('101','135') AND TO_CHAR(B.FECCREACION, 'YYYYMM') < TO_CHAR(BORI.FECCREACION, 'YYYYMM')) " );
		sql.append( "    AND (BPE.CODSTAT IN ('-1','100','101','102','135','150') AND BPE.TIPOEVENTO <> '110115' OR BPE.TIPOEVENTO IS NULL) " );
		sql.append( "    AND (BPEORI.CODSTAT IN ('-1','100','101','102','135','150') AND BPEORI.TIPOEVENTO <> '110115' OR BPEORI.TIPOEVENTO IS NULL) " );
		if(dataDevolucaoInicial != null ) sql.append( "AND BORI.FECCREACION >= TO_DATE(:dataDevolucaoInicial,'DD/MM/YYYY HH24:MI') " );
		if(dataDevolucaoFinal != null )  sql.append( "AND BORI.FECCREACION <= TO_DATE(:dataDevolucaoFinal,'DD/MM/YYYY HH24:MI') " );
		sql.append( estados == null ? "" : "AND EST_BPE.ESTADO_ID IN (" + estados + ") " );
		sql.append( puntoVentas == null ? "" : "AND PTV.PUNTOVENTA_ID IN (" + puntoVentas + ") " );
		sql.append( empresaId == null ? "" : "AND E.EMPRESA_ID IN (" + empresaId + ") " );
		sql.append( "ORDER BY NOMB_EMPRESA, ESTADO, UF, FECHOR_DEVOLUCAO, NUMFOLIOSISTEMA" );	
		
		return sql.toString();
	}
	
	/**
	 * Non-BPe query, a single SELECT. Here B is the cancelled ticket (INDSTATUSBOLETO 'C',
	 * INDCANCELACION 1, MOTIVOCANCELACION_ID in the listed set) and BORI, which is optional, is
	 * its original ticket via BOLETOORIGINAL_ID, the reverse of how the BPe queries use these
	 * aliases. It is the only builder that uses the sale dates and the printed-only flag.
	 */
	private String getSql( Integer empresaId, String puntoVentas, String estados, Date dataVendaInicial, Date dataVendaFinal, Date dataDevolucaoInicial, Date dataDevolucaoFinal, Boolean isApenasBilhetesImpressos ) {
		
		StringBuilder sql = new StringBuilder();
		sql.append( "SELECT DISTINCT " );
		sql.append( "  COALESCE(AIDF.DOCFISCAL, COALESCE(BORI.SERIEIMPFISCALORIGINAL, B.SERIEIMPFISCALORIGINAL), " );
		sql.append( "  COALESCE(BORI.SERIEIMPFISCAL, B.SERIEIMPFISCAL)) AS AIDF, " );
		sql.append( "  COALESCE(B.NUMFOLIOSISTEMA, B.NUMOPERACION) AS NUMFOLIOSISTEMA, " );
		sql.append( "  CASE WHEN COALESCE(BORI.SERIEIMPFISCALORIGINAL,BORI.SERIEIMPFISCAL) IS NOT NULL THEN NULL " );
		sql.append( "        ELSE AIDF.SERIE || COALESCE(AIDF.SUBSERIE, '') END AS SERIE_SUBSERIE, " );
		sql.append( "  B.NUMFOLIOPREIMPRESO AS FOLIO, " );
		sql.append( "  B.PRECIOBASE AS PRECIOBASE, " );
		sql.append( "  E.NOMBEMPRESA AS NOMB_EMPRESA, " );
		sql.append( "  E.EMPRESA_ID AS EMPRESA_ID, " );
		sql.append( "  PTV.NUMPUNTOVENTA AS NUMPUNTOVENTA, " );
		sql.append( "  PTVO.NUMPUNTOVENTA AS NUMPUNTOVENTAORIGEM, " );
		// The state prefers the AIDF's state, then the alias origin's state, then the origin
		// city's state; the state filter below uses the same order, so it matches the state shown.
		sql.append( "  COALESCE(ESAIDF.NOMBESTADO, EOS.NOMBESTADO, EST.NOMBESTADO) AS ESTADO," );
		sql.append( "  COALESCE(ESAIDF.CVEESTADO, EOS.CVEESTADO, EST.CVEESTADO) AS UF, " );
		sql.append( "  COALESCE(ESAIDF.ESTADO_ID, EOS.ESTADO_ID, EST.ESTADO_ID) AS ESTADO_ID, " );
		sql.append( "  COALESCE(EOS.CVEESTADO, EST.CVEESTADO) AS UF_CORRIDA, " );
		sql.append( "  COALESCE(EI.ICMS, EST.ICMS) AS ICMSINTERESTADUAL, " );
		sql.append( "  NVL(EI.ICMSIM,0) AS ICMSINTERMUNICIPAL, " );
		sql.append( "  EI.TRIBUTACAOIMPORTACAO AS TRIBUTACAOIMPORTACAO, " );
		sql.append( "  NVL(EI.PORCREDBASEICMS,0) AS PORCREDBASEICMS, " );
		// The sale date comes from the original ticket and the return date from the cancelled
		// ticket B.
		sql.append( "  TO_CHAR(BORI.FECHORVENTA, 'DD/MM/YYYY') AS FECHOR_VENTA, " );
		sql.append( "  TO_CHAR(B.FECHORVENTA, 'DD/MM/YYYY') AS FECHOR_DEVOLUCAO, " );
		sql.append( "  (CASE WHEN COALESCE(COS.ESTADO_ID,CO.ESTADO_ID) <> COALESCE(CDS.ESTADO_ID,CD.ESTADO_ID) THEN 1 ELSE 0 END) IS_ESTADUAL, " );
		sql.append( "  NVL(EI.PORCREDMUNICIPAL,0) AS PORC_MUNICIPAL, " );
		sql.append( "  NVL(EI.PORCREDESTADUAL,0) AS PORC_ESTADUAL, " );
		// 1 only when origin and destination, alias first, share a non-null metropolitan region;
		// the -1 and -2 defaults keep two NULLs from matching.
		sql.append( "  (CASE WHEN NVL(COALESCE(POS.REGIONMETROPOLITANA_ID,ORI.REGIONMETROPOLITANA_ID) ,-1) = NVL(COALESCE(PDS.REGIONMETROPOLITANA_ID,DES.REGIONMETROPOLITANA_ID),-2) THEN 1 ELSE 0 END) as ISENTA, " );
		sql.append( "  NVL(B.PRECIOPAGADO,0) AS PRECIOPAGADO, NVL(B.IMPORTEOUTROS,0) AS IMPORTEOUTROS, NVL(B.IMPORTEPEDAGIO,0) AS IMPORTEPEDAGIO, NVL(B.IMPORTESEGURO,0) AS IMPORTESEGURO, NVL(B.IMPORTETAXAEMBARQUE,0) AS IMPORTETAXAEMBARQUE, " );
		sql.append( "  NVL(EI.INDTARIFAMUNICIPAL,0) AS INDTARIFAMUNICIPAL, NVL(EI.INDSEGUROMUNICIPAL,0) AS INDSEGUROMUNICIPAL, NVL(EI.INDTXEMBARQUEMUNICIPAL,0) AS INDTXEMBARQUEMUNICIPAL, NVL(EI.INDPEDAGIOMUNICIPAL,0) AS INDPEDAGIOMUNICIPAL, " );
		sql.append( "  NVL(EI.INDTARIFAESTADUAL,0) AS INDTARIFAESTADUAL, NVL(EI.INDSEGUROESTADUAL,0) AS INDSEGUROESTADUAL, NVL(EI.INDTXEMBARQUEESTADUAL,0) AS INDTXEMBARQUEESTADUAL, NVL(EI.INDPEDAGIOESTDUAL,0) AS INDPEDAGIOESTDUAL, " );
		sql.append( "  NVL(B.PRECIOPAGADO,0) + NVL(B.IMPORTEOUTROS,0) + NVL(B.IMPORTEPEDAGIO,0) + NVL(B.IMPORTESEGURO,0) + NVL(B.IMPORTETAXAEMBARQUE,0) AS TOTAL " );
		sql.append( "FROM BOLETO B " );
		sql.append( "INNER JOIN MARCA M ON M.MARCA_ID = B.MARCA_ID AND M.ACTIVO = 1 " );
		sql.append( "INNER JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID " );
		sql.append( "INNER JOIN PUNTO_VENTA PTV ON PTV.PUNTOVENTA_ID = B.PUNTOVENTA_ID " );
		sql.append( "INNER JOIN PARADA ORI ON (B.ORIGEN_ID = ORI.PARADA_ID ) " );
		sql.append( "INNER JOIN PARADA DES ON (B.DESTINO_ID = DES.PARADA_ID ) " );
		sql.append( "INNER JOIN CIUDAD CO ON (CO.CIUDAD_ID = ORI.CIUDAD_ID ) " );
		sql.append( "INNER JOIN CIUDAD CD ON (CD.CIUDAD_ID = DES.CIUDAD_ID ) " );
		sql.append( "INNER JOIN ESTADO EST ON EST.ESTADO_ID = CO.ESTADO_ID " );
		sql.append( "LEFT JOIN PUNTO_VENTA PTVO ON PTVO.PUNTOVENTA_ID = B.PTOVTAVENTA_ID " );
		sql.append( "LEFT JOIN ALIAS_SERVICO S ON S.ORIGEN_ID = B.ORIGEN_ID " );
		sql.append( "                 \t\t  AND S.DESTINO_ID = B.DESTINO_ID AND (S.CORRIDA_ID = B.CORRIDA_ID OR S.CORRIDA_ID IS NULL) " );
		sql.append( "                 \t\t  AND S.RUTA_ID = B.RUTA_ID AND S.ACTIVO = 1 " );
		sql.append( "LEFT JOIN PARADA POS ON POS.PARADA_ID = S.ALIASORIGEN_ID " );
		sql.append( "LEFT JOIN CIUDAD COS ON COS.CIUDAD_ID = POS.CIUDAD_ID " );
		sql.append( "LEFT JOIN ESTADO EOS ON EOS.ESTADO_ID = COS.ESTADO_ID " );
		sql.append( "LEFT JOIN PARADA PDS ON PDS.PARADA_ID = S.ALIASDESTINO_ID " );
		sql.append( "LEFT JOIN CIUDAD CDS ON CDS.CIUDAD_ID = PDS.CIUDAD_ID " );
		sql.append( "LEFT JOIN ESTADO EDS ON EDS.ESTADO_ID = CDS.ESTADO_ID " );
		// Tax settings key on the run's state (alias origin, else origin city), not on the AIDF
		// state used for display and filtering.
		sql.append(	"JOIN INSCRICAO_ESTADUAL IE ON E.EMPRESA_ID = IE.EMPRESA_ID " );
		sql.append( "               \t\t\t   AND IE.ESTADO_ID = COALESCE(EOS.ESTADO_ID, EST.ESTADO_ID) AND IE.ACTIVO = 1 " );
		sql.append(	"JOIN EMPRESA_IMPOSTO EI ON EI.EMPRESA_ID = E.EMPRESA_ID " );
		sql.append( "               \t\t\t   AND EI.ESTADO_ID = COALESCE(EOS.ESTADO_ID, EST.ESTADO_ID) AND EI.ACTIVO = 1 " );
		sql.append( "LEFT JOIN AIDF AIDF ON AIDF.AIDF_ID = B.AIDF_ID AND B.TIPOVENTA_ID = 3 " );
		sql.append( "LEFT JOIN ESTADO ESAIDF ON ESAIDF.ESTADO_ID = AIDF.ESTADO_ID " );
		sql.append( "LEFT JOIN BOLETO BORI ON BORI.BOLETO_ID = B.BOLETOORIGINAL_ID " );
		sql.append( "WHERE B.MOTIVOCANCELACION_ID IN (31,32,10,37,99,36) " );
		sql.append( "AND B.INDSTATUSBOLETO = 'C' AND B.INDCANCELACION = 1 " );
		// With the flag set, only tickets that have a preprinted folio are kept.
		if(isApenasBilhetesImpressos) sql.append( "AND B.NUMFOLIOPREIMPRESO IS NOT NULL " );
		// Sale dates filter on BORI, which is left-joined; a ticket without an original gives NULL
		// here and is dropped whenever a sale-date bound is set.
		if(dataVendaInicial != null) sql.append( "AND BORI.FECHORVENTA >= TO_DATE(:dataVendaInicial,'DD/MM/YYYY HH24:MI') " );
		if(dataVendaFinal != null ) sql.append( "AND BORI.FECHORVENTA <= TO_DATE(:dataVendaFinal,'DD/MM/YYYY HH24:MI') " );
		// Return dates filter on B's sale time, the same value shown as FECHOR_DEVOLUCAO.
		if(dataDevolucaoInicial != null ) sql.append( "AND B.FECHORVENTA >= TO_DATE(:dataDevolucaoInicial,'DD/MM/YYYY HH24:MI') " );
		if(dataDevolucaoFinal != null ) sql.append( "AND B.FECHORVENTA <= TO_DATE(:dataDevolucaoFinal,'DD/MM/YYYY HH24:MI') " );
		sql.append( estados == null ? "" : "AND COALESCE(ESAIDF.ESTADO_ID, EOS.ESTADO_ID, EST.ESTADO_ID) IN (" + estados + ") " );
		sql.append( puntoVentas == null ? "" : "AND PTV.PUNTOVENTA_ID IN (" + puntoVentas + ") " );
		sql.append( empresaId == null ? "" : "AND E.EMPRESA_ID IN (" + empresaId + ") " );
		// Excludes tickets whose category equals any VALORCONSTANTE stored under the constant name
		// GRATUIDADE_CRIANCA.
		sql.append( "AND B.CATEGORIA_ID NOT IN (SELECT VALORCONSTANTE FROM CONSTANTE WHERE NOMBCONSTANTE = 'GRATUIDADE_CRIANCA') " );
		sql.append( "ORDER BY NOMB_EMPRESA, ESTADO, UF, FECHOR_DEVOLUCAO, NUMFOLIOSISTEMA" );
		
		return sql.toString();
	}
	
}
