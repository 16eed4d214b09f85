/*
 * Builds the per-trip ticket report. The constructor installs a DataSource whose initDados reads
 * the filters from the parameter map, asks getSql for a query whose origin and destination clauses
 * depend on those filters, binds the named parameters and maps each row into a
 * RelatorioCorridasBean. For each bean it derives a tax total and a full price. The list then goes
 * to setLsDadosRelatorio, which also wraps it as the report's JRBeanCollectionDataSource. The -1
 * tests that shape the SQL must match the tests that bind origemId and destinoId, or the
 * placeholders and bound values no longer line up.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.enums.IndStatusBoleto;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioCorridasBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioCorridas extends Relatorio {


	public RelatorioCorridas(Map<String,Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		// The anonymous data source reads the connection and parameters back through its relatorio
		// field instead of the constructor arguments.
		this.setCustomDataSource(new DataSource(this){

			@SuppressWarnings("unchecked")
			@Override
			public void initDados() throws Exception {

				Connection conexao = this.relatorio.getConexao();
				Map<String, Object> parametros = this.relatorio.getParametros();
				
				// -1 means no filter; the screen leaves ORIGEN_ID and DESTINO_ID out when no stop is
				// picked, which reads as -1.
				Integer origem = parametros.get("ORIGEN_ID") != null ? (Integer) parametros.get("ORIGEN_ID") : -1;
				Integer destino = parametros.get("DESTINO_ID") != null ? (Integer) parametros.get("DESTINO_ID") : -1;
				
				// The SQL text changes with origem and destino, so the setInt calls below use the
				// same -1 tests to bind only the placeholders that getSql actually emitted.
				NamedParameterStatement nps = new NamedParameterStatement(conexao,
						getSql(origem, destino));
				
				nps.setInt("numServico",  (Integer) parametros.get("CORRIDA_ID"));
				// EMPRESA_ID comes in as a String and is parsed here, so a non-numeric value
				// throws NumberFormatException before the query runs.
				nps.setInt("empresaId",  Integer.valueOf((String)parametros.get("EMPRESA_ID")));				
				// DATA_DE and DATA_ATE must be java.sql.Date values; they become the inclusive
				// bounds of the between on feccorrida.
				nps.setDate("inicioViagem", (Date) parametros.get("DATA_DE"));
				nps.setDate("fimViagem", (Date) parametros.get("DATA_ATE"));				
				if (origem != -1)
					nps.setInt("origemId", (Integer)parametros.get("ORIGEN_ID"));
				if (destino != -1)
					nps.setInt("destinoId", (Integer)parametros.get("DESTINO_ID"));

				ResultSet rset = nps.executeQuery();
				List<RelatorioCorridasBean> ls = new ArrayList<RelatorioCorridasBean>();
				
				while(rset.next()) {
					
					RelatorioCorridasBean corrida = new RelatorioCorridasBean();
					
					// The id column comes back as a BigDecimal. A null stays null and any other
					// value is narrowed with intValue.
					corrida.setServico( (BigDecimal) rset.getObject("servico") ==null ? null : ((BigDecimal) rset.getObject("servico") ).intValue());
					corrida.setOrigem((String) rset.getObject("origem"));
					corrida.setDestino((String) rset.getObject("destino"));
					corrida.setPoltrona((String) rset.getObject("poltrona"));
					corrida.setPassagem((String) rset.getObject("passagem"));
					corrida.setNomePassageiro((String) rset.getObject("nomePassageiro"));
					corrida.setNomeUsuario((String) rset.getObject("nomeUsuario"));
					corrida.setTipoVenda((String) rset.getObject("tipoVenda"));
					corrida.setPontoVenda((String) rset.getObject("pontoVenda"));
					corrida.setCategoria((String) rset.getObject("categoria"));
					corrida.setImporteTaxaEmbarque((BigDecimal) rset.getObject("importeTaxaEmbarque"));
					corrida.setImportePedagio((BigDecimal) rset.getObject("importePedagio"));
					corrida.setImporteOutros((BigDecimal) rset.getObject("importeOutros"));
					corrida.setImporteSeguro((BigDecimal) rset.getObject("importeSeguro"));
					corrida.setPrecioPagado((BigDecimal) rset.getObject("precioPagado"));
					corrida.setNumKmViaje((BigDecimal) rset.getObject("numKmViaje"));
					corrida.setClaseServicio((String) rset.getObject("claseServicio"));
					corrida.setDataVenda((java.util.Date)rset.getObject("dataVenda"));
					corrida.setDataViaje((java.util.Date)rset.getObject("dataViaje"));
					// The raw status code is stored as its text description from IndStatusBoleto,
					// not as the code itself.
					corrida.setStatus(IndStatusBoleto.getDescricao(rset.getString("status")));
					
					// The tax total is the sum of outros, pedagio, seguro and taxa de embarque,
					// with each null counted as zero; for example 2.50 + null + 1.00 + 3.00 gives
					// 6.50.
					BigDecimal tassas = BigDecimal.ZERO;
					
					tassas = tassas.add(corrida.getImporteOutros() != null ? corrida.getImporteOutros() : BigDecimal.ZERO);
					
					tassas = tassas.add(corrida.getImportePedagio() != null ? corrida.getImportePedagio() : BigDecimal.ZERO);
					
					tassas = tassas.add(corrida.getImporteSeguro() != null ? corrida.getImporteSeguro() : BigDecimal.ZERO);
					
					tassas = tassas.add(corrida.getImporteTaxaEmbarque() != null ? corrida.getImporteTaxaEmbarque() : BigDecimal.ZERO);
					
					corrida.setPrecioTaxas(tassas);
					
					// The full price adds the tax total to precioPagado, with a null paid price
					// counted as zero; 6.50 in taxes plus 40.00 paid gives 46.50.
					BigDecimal precoTotal = BigDecimal.ZERO;
					
					precoTotal = precoTotal.add(corrida.getPrecioTaxas() != null ? corrida.getPrecioTaxas() : BigDecimal.ZERO);
					
					precoTotal = precoTotal.add(corrida.getPrecioPagado() != null ? corrida.getPrecioPagado() : BigDecimal.ZERO);
					
					corrida.setPreco(precoTotal);
										
					ls.add(corrida);
					
				}
				
				// The list is handed over only after the loop ends, so the report sees every row
				// at once; a query with no rows yields an empty list, not null.
				setLsDadosRelatorio(ls);

			}
			
		});
	}


	/**
	 * Every join is a left join, so a ticket without a matching stop, user, sale type, point of
	 * sale, category or class still appears with null text. The condition on e.empresa_id,
	 * however, drops tickets that have no brand or company match.
	 */
	private String getSql(Integer origem, Integer destino) {
		StringBuilder sb = new StringBuilder();

		sb.append("select b.corrida_id           as servico, ");
		sb.append("       porigen.descparada     as origem, ");
		sb.append("       pdestino.descparada    as destino, ");
		sb.append("       b.numasiento           as poltrona, ");
		sb.append("       b.numfoliosistema      as passagem, ");
		sb.append("       b.nombpasajero         as nomePassageiro, ");
		sb.append("       u.nombusuario          as nomeUsuario, ");
		sb.append("       tv.desctipoventa       as tipoVenda, ");
		sb.append("       pv.nombpuntoventa      as pontoVenda, ");
		sb.append("       b.fechorventa          as dataVenda, ");
		sb.append("       b.fechorviaje          as dataViaje, ");
		sb.append("       c.desccategoria        as categoria, ");
		sb.append("       b.importetaxaembarque  as importeTaxaEmbarque, ");
		sb.append("       b.importepedagio       as importePedagio, ");
		sb.append("       b.importeoutros        as importeOutros, ");
		sb.append("       b.importeseguro        as importeSeguro, ");
		sb.append("       b.preciopagado         as precioPagado, ");
		sb.append("       b.numkmviaje           as numKmViaje, ");
		sb.append("       cs.descclase           as claseServicio, ");
		sb.append("       b.INDSTATUSBOLETO      as status ");		
		sb.append("from boleto b ");
		sb.append("       left join marca m on m.marca_id = b.marca_id ");
		sb.append("       left join empresa e on e.empresa_id = m.empresa_id ");
		sb.append("       left join usuario u on u.usuario_id = b.usuario_id ");
		sb.append("       left join parada porigen on b.origen_id = porigen.parada_id ");
		sb.append("       left join parada pdestino on b.destino_id = pdestino.parada_id ");
		sb.append("       left join tipo_venta tv on b.tipoventa_id = tv.tipoventa_id ");
		sb.append("       left join punto_venta pv on b.puntoventa_id = pv.puntoventa_id ");
		sb.append("       left join categoria c on b.categoria_id = c.categoria_id ");
		sb.append("       left join clase_servicio cs on b.claseservicio_id = cs.claseservicio_id ");
		// Only active tickets are listed.
		sb.append("where  b.activo = 1 ");
		
		if (origem != -1)
			sb.append("   and b.origen_id = :origemId   ");
		
		if (destino != -1)
			sb.append("   and b.destino_id = :destinoId ");

		sb.append("   and e.empresa_id = :empresaId ");
		sb.append("   and b.corrida_id = :numServico ");
		// Both ends of the trip-date range are inclusive.
		sb.append("   and b.feccorrida between :inicioViagem and :fimViagem  ");
		// Rows are grouped by cancellation reason and, within each reason, ordered by sale time.
		sb.append("   order by b.motivocancelacion_id, b.fechorventa ");
		
		return sb.toString();

	}


	/**
	 * No parameter preprocessing is done; initDados reads the map as it was passed in.
	 */
	@Override
	protected void processaParametros() throws Exception {		
		
	}

	
	/**
	 * This field holds the last list given to setLsDadosRelatorio and stays null until initDados
	 * has run.
	 */
	private List<RelatorioCorridasBean> lsDadosRelatorio;
	
	public List<RelatorioCorridasBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}


	/**
	 * The setter both stores the list and replaces the collection data source, so the Jasper fill
	 * and getLsDadosRelatorio see the same beans.
	 */
	@SuppressWarnings("unchecked")
	public void setLsDadosRelatorio(List<RelatorioCorridasBean> lsDadosRelatorio) {
		this.setCollectionDataSource( new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

}
