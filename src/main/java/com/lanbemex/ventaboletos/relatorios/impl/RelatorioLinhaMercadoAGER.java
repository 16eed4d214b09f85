package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ItemRelatorioLinhaMercadoAgrupadoAGERBean;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioLinhaMercadoAGERBean;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * A report whose detail rows are route/month/group aggregates read from the database. A grouped
 * month/group summary is passed to the templates as the parameter
 * "lsRelatorioLinhaMercadoAGERBean".
 */
public class RelatorioLinhaMercadoAGER  extends Relatorio{
	


	private List<RelatorioLinhaMercadoAGERBean> lsDadosRelatorio;
	/**
	 * Set during initDados and read by getSql when the gratuity filter holds "-1".
	 */
	private String tipGratuIdsTodosPorOrgao; 
	 
	public RelatorioLinhaMercadoAGER(final Map<String, Object> parametros, final Connection conexao) throws Exception{
		super(parametros, conexao);
		this.setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				// EMPRESA_ID and linhaIds are optional. CodOrgaoConcedente, tipGratuIds and
				// tipGratuIdsTodosPorOrgao are read with toString(), so a missing value throws
				// NullPointerException here.
				Integer empresaId = parametros.get("EMPRESA_ID") != null ? Integer.valueOf(parametros.get("EMPRESA_ID").toString()) : null;
				String codOrgaoConcedente = parametros.get("CodOrgaoConcedente").toString();
				String linhaIds =  parametros.get("linhaIds") != null ? parametros.get("linhaIds").toString() : null;
				String tipGratuIds = parametros.get("tipGratuIds").toString();
				// This must be assigned before getSql runs on the next line, because getSql reads
				// this field when the gratuity filter holds "-1" and puts that list into the SQL
				// in its place.
				tipGratuIdsTodosPorOrgao = parametros.get("tipGratuIdsTodosPorOrgao").toString();
				String sql = getSql(linhaIds, empresaId, tipGratuIds, codOrgaoConcedente);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao,sql);
				ResultSet rset = null;
				java.util.Date dataInicio;
				java.util.Date dataFinal;
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				// Each date is bound only when it is present. The query always references both
				// placeholders.
				if (parametros.get("DATA_INICIAL") != null) {
					dataInicio = (Date) parametros.get("DATA_INICIAL");
					stmt.setString("DATA_INICIAL" , sdf.format(dataInicio));
				}
				if (parametros.get("DATA_FINAL") != null) {
					dataFinal = (Date) parametros.get("DATA_FINAL");
					stmt.setString("DATA_FINAL" , sdf.format(dataFinal));
				}
				if ( empresaId != null)	stmt.setInt("EMPRESA_ID" , empresaId);
				if (codOrgaoConcedente != null) stmt.setString("codOrgaoConcedente", codOrgaoConcedente);
				rset = stmt.executeQuery();
				lsDadosRelatorio = new ArrayList<RelatorioLinhaMercadoAGERBean>();
				// A HashSet is used here, so rows that the bean's equals and hashCode treat as
				// equal are kept only once. The set also has no defined iteration order, which is
				// why the list is sorted later.
				Set<RelatorioLinhaMercadoAGERBean> setDadosRelatorio = new HashSet<RelatorioLinhaMercadoAGERBean>();
				RelatorioLinhaMercadoAGERBean relatorioBean;
				// The templates' subreports are resolved through this parameter. It must be
				// present before the report is filled.
				parametros.put("SUBREPORT_DIR", this.getClass().getResource("/com/lanbemex/ventaboletos/relatorios/templates/").toString());
				try {
				while (rset.next()) {
					 relatorioBean = new RelatorioLinhaMercadoAGERBean();
					 relatorioBean.setDESCRUTA(rset.getString("DESCRUTA"));
					 relatorioBean.setEXTENSAO_KM(rset.getBigDecimal("EXTENSAO_KM"));
					 relatorioBean.setRECEITA_SEGURO(rset.getBigDecimal("RECEITA_SEGURO"));
					 relatorioBean.setRECEITA_BAGAGEM(rset.getBigDecimal("RECEITA_BAGAGEM"));
					 relatorioBean.setRECEITA_SEGURO_OUTROS(rset.getBigDecimal("RECEITA_SEGURO_OUTROS"));
					 relatorioBean.setRECEITA_TARIFA(rset.getBigDecimal("RECEITA_TARIFA"));
					 relatorioBean.setRECEITA_PEDAGIO(rset.getBigDecimal("RECEITA_PEDAGIO"));
					 relatorioBean.setRECEITA_EMBARQUE(rset.getBigDecimal("RECEITA_EMBARQUE"));
					 relatorioBean.setPASSAGEIROS(rset.getBigDecimal("PASSAGEIROS"));
					 relatorioBean.setVIAGENS_EXTRA(rset.getBigDecimal("VIAGENS_EXTRA"));
					 relatorioBean.setVIAGENS(rset.getBigDecimal("VIAGENS"));
					 relatorioBean.setRECEITA_TOTAL(rset.getBigDecimal("RECEITA_TOTAL"));
					 relatorioBean.setVIAGENS_TOTAL(rset.getBigDecimal("VIAGENS_TOTAL"));
					 relatorioBean.setKM_RODADO(rset.getBigDecimal("KM_RODADO"));
					 relatorioBean.setRECEITA_KM(rset.getBigDecimal("RECEITA_KM"));
					 relatorioBean.setRECEITA_VIAGEM(rset.getBigDecimal("RECEITA_VIAGEM"));
					 relatorioBean.setPAX_KM(rset.getBigDecimal("PAX_KM"));
					 relatorioBean.setTARIFA(rset.getBigDecimal("TARIFA"));
					 relatorioBean.setASSENTOS(rset.getBigDecimal("ASSENTOS"));
					 relatorioBean.setPREFIXO(rset.getString("PREFIXO"));
					 relatorioBean.setNOMEEMPRESA(rset.getString("NOMEEMPRESA"));
					 relatorioBean.setMES(rset.getString("MES"));
					 relatorioBean.setPASSAGEIROS_DESCONTO(rset.getBigDecimal("PASSAGEIROS_DESCONTO"));
					 relatorioBean.setPASSAGEIROS_GRATUIDADE(rset.getBigDecimal("PASSAGEIROS_GRATUIDADE"));
					 relatorioBean.setCNPJ(rset.getString("CNPJ"));
					 // A null group is stored as an empty string. Grouping and the sort comparator
					 // both use this value, and the comparator would fail on null.
					 relatorioBean.setDESCCATEGORIA((rset.getString("DESCGRUPO") == null ? "" : rset.getString("DESCGRUPO")));
					 relatorioBean.setVIAGENS_TOTAL_REALIZADAS(rset.getBigDecimal("VIAGENS_TOTAL_REALIZADAS"));
										
					 // Authorised kilometric production is route length times scheduled trips. For
					 // example, 120 km * 10 trips gives 1200.
					 relatorioBean.setPROD_QUILOMETRICA_AUTORIZADA(MoneyHelper.multiplicar(relatorioBean.getEXTENSAO_KM(),relatorioBean.getVIAGENS_TOTAL()));
					 relatorioBean.setPROD_QUILOMETRICA_REALIZADA(MoneyHelper.multiplicar(relatorioBean.getEXTENSAO_KM() , relatorioBean.getVIAGENS_TOTAL_REALIZADAS()));					
					 // Authorised seats are seats per bus times scheduled trips. For example, 40 *
					 // 10 gives 400. The offered value on the next line uses trips actually run
					 // instead.
					 relatorioBean.setASSENTO_AUTORIZADO(MoneyHelper.multiplicar(relatorioBean.getASSENTOS(), relatorioBean.getVIAGENS_TOTAL()));
					 relatorioBean.setASSENTO_OFERTADO(MoneyHelper.multiplicar(relatorioBean.getASSENTOS(),relatorioBean.getVIAGENS_TOTAL_REALIZADAS() ));
					 
					 // Potential revenue is fare times seats, so it depends on the two seat
					 // figures computed above. Those must be set first.
					 relatorioBean.setFATURAMENTO_POTENCIAL(MoneyHelper.multiplicar(relatorioBean.getTARIFA(), relatorioBean.getASSENTO_AUTORIZADO()));
					 relatorioBean.setFATURAMENTO_POTENCIAL_REALIZADO(MoneyHelper.multiplicar(relatorioBean.getTARIFA(), relatorioBean.getASSENTO_OFERTADO()));
					 
					 // The occupancy index is revenue divided by potential revenue, times 100. For
					 // example, a revenue of 1500 against a potential of 2000 gives 0.7500 * 100 =
					 // 75.00. A zero or null potential makes it 0, because calculaDivisao returns
					 // ZERO in that case.
					 relatorioBean.setIAP_AUTORIZADO(calculaMultiplicacao(calculaDivisao(relatorioBean.getRECEITA_TOTAL(), relatorioBean.getFATURAMENTO_POTENCIAL()), new BigDecimal(100)));
					 relatorioBean.setIAP_REALIZADO(calculaMultiplicacao(calculaDivisao(relatorioBean.getRECEITA_TOTAL(), relatorioBean.getFATURAMENTO_POTENCIAL_REALIZADO()), new BigDecimal(100)));

					 // Equivalent passengers scale the authorised seats by the revenue ratio. For
					 // example, 0.7500 * 400 seats gives 300.00.
					 relatorioBean.setPASSAGEIROS_EQUIVALENTE_AUTORIZADO(calculaMultiplicacao(calculaDivisao(relatorioBean.getRECEITA_TOTAL(), relatorioBean.getFATURAMENTO_POTENCIAL()), relatorioBean.getASSENTO_AUTORIZADO( )));
					 relatorioBean.setPASSAGEIROS_EQUIVALENTE_REALIZADO(calculaMultiplicacao(calculaDivisao(relatorioBean.getRECEITA_TOTAL(), relatorioBean.getFATURAMENTO_POTENCIAL_REALIZADO()), relatorioBean.getASSENTO_OFERTADO( )));
					 setDadosRelatorio.add(relatorioBean);
				}
				} finally {
					rset.getStatement().close();
				}
				// Grouping reads the per-row derived values, so it has to run after the loop has
				// filled them in.
				List<ItemRelatorioLinhaMercadoAgrupadoAGERBean> listaFinal = agruparPorCategoriaMercado(setDadosRelatorio);
				// Ratios cannot be summed meaningfully. This recomputes them from the grouped
				// totals, replacing the summed values that agruparPorCategoriaMercado produced, so
				// it must run after the grouping.
				calcularTotalizadores(listaFinal);
				parametros.put("lsRelatorioLinhaMercadoAGERBean", new ArrayList<ItemRelatorioLinhaMercadoAgrupadoAGERBean>(listaFinal));
				// When the query returns no rows, setLsDadosRelatorio is not called and no
				// collection data source is set. The grouped list passed as a parameter is then
				// empty.
				if (setDadosRelatorio.size() > 0) {
					lsDadosRelatorio.addAll(setDadosRelatorio);
					ordenarPorMesCategoria(lsDadosRelatorio);
					setLsDadosRelatorio(lsDadosRelatorio);
				}
				
				
				
			}
		});	
	}
	
	@Override
	public void processaParametros() throws Exception {
	
	}
	
	/**
	 * Builds the query at three levels. The innermost level aggregates tickets per route, fare,
	 * seats, company, group and month. The middle level adds total revenue, trips run and
	 * kilometres. The outer level sums per route, fare, prefix, company, group and month, and then
	 * derives revenue per kilometre and per trip. Optional filters are added only when their
	 * argument is present, and the named parameters must match the binds set in initDados.
	 */
	private String getSql (String linhaIds, Integer empresaId, String tipGratuIds, String codOrgaoConcedente) {
		StringBuilder sql = new StringBuilder();
		sql.append(" 	SELECT SUB.*,                                                                                                                                                               ");
		// DECODE replaces a zero or null divisor with 1, so revenue per kilometre falls back to
		// the revenue itself instead of raising a division error.
		sql.append(" 		   (NVL(SUB.RECEITA_TOTAL, 0) / DECODE(NVL(SUB.KM_RODADO, 0), 0, 1, NVL(SUB.KM_RODADO, 0))) RECEITA_KM,                                                                 ");
		sql.append(" 		   (NVL(SUB.RECEITA_TOTAL, 0) / DECODE(NVL(SUB.VIAGENS_TOTAL, 0), 0, 1, NVL(SUB.VIAGENS_TOTAL, 0))) AS RECEITA_VIAGEM                                                   ");
		sql.append(" 		   FROM                                                                                                                                                                 ");
		sql.append(" 	  (SELECT                                                                                                                                               					");
		sql.append("              TAB.DESCRUTA, ");
		sql.append(" 			  TAB.TARIFA as TARIFA,                                                                                                                                             ");
		// The DISTINCT keeps the bus capacity from being counted once per grouped row. Two
		// different capacities are still added together.
		sql.append(" 			  SUM(DISTINCT TAB.ASSENTOS) AS ASSENTOS,                                                                                                                           ");
		sql.append(" 			  SUM(TAB.EXTENSAO_KM) AS EXTENSAO_KM,                                                                                                                              ");
		sql.append(" 			  SUM(NVL(TAB.RECEITA_SEGURO, 0)) AS RECEITA_SEGURO,                                                                                                                ");
		sql.append(" 			  SUM(NVL(TAB.RECEITA_BAGAGEM, 0)) AS RECEITA_BAGAGEM,                                                                                                              ");
		sql.append(" 			  SUM(NVL(TAB.RECEITA_SEGURO_OUTROS, 0)) AS RECEITA_SEGURO_OUTROS,                                                                                                  ");
		sql.append(" 			  SUM(NVL(TAB.RECEITA_TARIFA, 0)) AS RECEITA_TARIFA,                                                                                                                ");
		sql.append(" 			  SUM(NVL(TAB.RECEITA_PEDAGIO, 0)) AS RECEITA_PEDAGIO,                                                                                                              ");
		sql.append(" 			  SUM(NVL(TAB.RECEITA_EMBARQUE, 0)) AS RECEITA_EMBARQUE,                                                                                                            ");
		sql.append(" 			  SUM(NVL(TAB.PASSAGEIROS, 0)) AS PASSAGEIROS,                                                                                                                      ");
		sql.append(" 			  SUM(NVL(TAB.VIAGENS_EXTRA, 0)) AS VIAGENS_EXTRA,                                                                                                                  ");
		sql.append(" 			  SUM(NVL(TAB.VIAGENS, 0)) AS VIAGENS,                                                                                                                              ");
		sql.append(" 			  SUM(NVL(TAB.RECEITA_TOTAL, 0)) AS RECEITA_TOTAL,                                                                                                                  ");
		sql.append(" 			  SUM(NVL(TAB.VIAGENS_TOTAL, 0)) AS VIAGENS_TOTAL,                                                                                                                  ");
		sql.append(" 			  SUM(NVL(TAB.KM_RODADO, 0)) AS KM_RODADO,                                                                                                                          ");
		sql.append(" 			  SUM(NVL(TAB.PAX_KM, 0)) AS PAX_KM,                                                                                                                                ");
		sql.append(" 			  TAB.PREFIXO,                                                                                                                                                      ");
		sql.append(" 			  TAB.NOMBEMPRESA NOMEEMPRESA,                                                                                                                                      ");
		sql.append(" 			  TAB.CNPJ,                                                                                                                                                         ");
		sql.append(" 			  SUM(NVL(TAB.VIAGENS_DESCONTO, 0)) AS PASSAGEIROS_DESCONTO,                                                                                                        ");
		sql.append(" 			  SUM(NVL(TAB.VIAGENS_GRATUIDADE, 0)) AS PASSAGEIROS_GRATUIDADE,                                                                                                    ");
		sql.append(" 		      SUM(NVL(TAB.VIAGENS_TOTAL_REALIZADAS, 0)) AS VIAGENS_TOTAL_REALIZADAS,                                                                                            ");
		sql.append(" 		      TAB.DESCGRUPO,                                                                                                         											");
		sql.append(" 		      TAB.MES                                                                                                          													");
		sql.append(" 	   FROM                                                                                                                                                                     ");
		sql.append(" 		 (SELECT TAB1.*,                                                                                                                                                        ");
		// The ticket sums feeding this expression are already wrapped in NVL at the inner level.
		// That keeps this addition from turning null.
		sql.append(" 		(TAB1.RECEITA_TARIFA + RECEITA_SEGURO + RECEITA_EMBARQUE + RECEITA_PEDAGIO) AS RECEITA_TOTAL,                                                                           ");
		sql.append("                                                                                                                                                                                ");
		// Trips run are scheduled trips plus extra trips minus trips with status 'P'. For example,
		// 10 + 2 - 1 gives 11.
		sql.append(" 				  (NVL(TAB1.VIAGENS, 0) + NVL(TAB1.VIAGENS_EXTRA, 0) - NVL(TAB1.VIAGENS_FECHADAS, 0)) VIAGENS_TOTAL_REALIZADAS,                                                 ");
		sql.append(" 				  (NVL(TAB1.VIAGENS, 0)) VIAGENS_TOTAL,                                                                                                                         ");
		// Kilometres run are all trips, scheduled and extra, times route length. Closed trips are
		// not subtracted here.
		sql.append(" 				 ((NVL(TAB1.VIAGENS, 0) + NVL(TAB1.VIAGENS_EXTRA, 0)) * NVL(TAB1.EXTENSAO_KM, 0)) KM_RODADO,                                                                    ");
		sql.append(" 				 TAB1.KM_REAL PAX_KM                                                                                                                                            ");
		sql.append("                                                                                                                                                                                ");
		sql.append(" 		  FROM                                                                                                                                                                  ");
		sql.append(" 			(SELECT                                                                                                                                                             ");
		sql.append(" 					RT.DESCRUTA,                                                                                                                                                            ");
		sql.append(" 					TF.PRECIO TARIFA,                                                                                                                                           ");
		sql.append(" 					DA.CANTASIENTOS ASSENTOS,                                                                                                                                   ");
		sql.append("                                                                                                                                                                                ");
		sql.append(" 			   (SELECT SUM(NVL(RS.KMORIGINAL, 0))                                                                                                                               ");
		sql.append(" 				FROM RUTA_SECUENCIA RS,                                                                                                                                         ");
		sql.append(" 					 TRAMO TR                                                                                                                                                   ");
		sql.append(" 				WHERE RS.RUTA_ID = RT.RUTA_ID                                                                                                                                   ");
		sql.append(" 				  AND RS.TRAMO_ID = TR.TRAMO_ID                                                                                                                                 ");
		sql.append(" 				  AND RS.ACTIVO = 1) EXTENSAO_KM,                                                                                                                               ");
		sql.append(" 					SUM(NVL(BL.NUMKMVIAJE, 0)) KM_REAL,                                                                                                                         ");
		sql.append(" 					NVL(SUM(NVL(BL.IMPORTESEGURO, 0)), 0) RECEITA_SEGURO,                                                                                                       ");
		sql.append(" 					0 RECEITA_BAGAGEM,                                                                                                                                          ");
		sql.append(" 					0 RECEITA_SEGURO_OUTROS,                                                                                                                                    ");
		sql.append(" 					SUM(NVL(BL.PRECIOPAGADO, 0)) RECEITA_TARIFA,                                                                                                                ");
		sql.append(" 					SUM(NVL(BL.IMPORTEPEDAGIO, 0)) RECEITA_PEDAGIO,                                                                                                             ");
		sql.append(" 					SUM(NVL(BL.IMPORTETAXAEMBARQUE, 0)) RECEITA_EMBARQUE,                                                                                                       ");
		sql.append(" 					COUNT(1) PASSAGEIROS,                                                                                                                                       ");
		sql.append(" 					COUNT(DISTINCT CASE                                                                                                                                         ");
		// A trip is identified by date concatenated with trip id, so the same trip id on different
		// dates counts separately. Service type 2 counts as extra and every other type as regular.
		sql.append(" 									   WHEN CR.TIPOSERVICIO_ID = 2 THEN CR.FECCORRIDA || CR.CORRIDA_ID                                                                          ");
		sql.append(" 									   ELSE NULL                                                                                                                                ");
		sql.append(" 								   END) VIAGENS_EXTRA,                                                                                                                          ");
		sql.append(" 					COUNT(DISTINCT CASE                                                                                                                                         ");
		sql.append(" 									   WHEN CR.TIPOSERVICIO_ID <> 2 THEN CR.FECCORRIDA || CR.CORRIDA_ID                                                                         ");
		sql.append(" 									   ELSE NULL                                                                                                                                ");
		sql.append(" 								   END) VIAGENS,                                                                                                                                ");
		sql.append(" 									COUNT(DISTINCT CASE                                                                                                                         ");
		// Counts tickets paid below the base fare but above zero. Free tickets are counted
		// separately in the next expression.
		sql.append(" 									   WHEN ((BL.PRECIOPAGADO < BL.PRECIOBASE) AND BL.PRECIOPAGADO <> 0) THEN  1                                  								");
		sql.append(" 									   ELSE NULL                                                                                                                                ");
		sql.append(" 								   END) VIAGENS_DESCONTO,                                                                                                                       ");
		sql.append(" 									 COUNT(CASE                                                                                                                      			");
		sql.append(" 									   WHEN BL.PRECIOPAGADO  = 0 THEN  1                                                                           								");
		sql.append(" 									   ELSE NULL                                                                                                                                ");
		sql.append(" 								   END) VIAGENS_GRATUIDADE,                                                                                                                     ");
		sql.append(" 									 COUNT(DISTINCT CASE                                                                                                                        ");
		sql.append(" 									   WHEN CR.INDSTATUSCORRIDA ='P' THEN CR.FECCORRIDA || CR.CORRIDA_ID                                                                        ");
		sql.append(" 									   ELSE NULL                                                                                                                                ");
		sql.append(" 								   END) VIAGENS_FECHADAS,                                                                                                                       ");
		sql.append(" 					RT.PREFIXO PREFIXO,                                                                                                                                         ");
		sql.append(" 					EMP.NOMBEMPRESA,                                                                                                                                            ");
		sql.append(" 					EMP.CNPJ,                                                                                                                                                   ");
		sql.append(" 					NVL (GRPRUTA.DESCGRUPO, '') as DESCGRUPO,                                                                                                                           ");
		sql.append(" 					TO_CHAR(CR.FECCORRIDA,'mm/yyyy') MES                                                                                                                        ");
		sql.append(" 			 FROM RUTA RT                                                                                                                                                       ");
		sql.append(" 				  LEFT JOIN GRUPO_RUTA GRPRUTA  ON (GRPRUTA.GRUPORUTA_ID = RT.GRUPORUTA_ID),                                                                                    ");
		sql.append(" 				  BOLETO BL,                                                                                                                                                    ");
		sql.append(" 				  CORRIDA CR,                                                                                                                                                   ");
		sql.append(" 				  TRAMO TR,                                                                                                                                                     ");
		sql.append(" 				  DIAGRAMA_AUTOBUS DA,                                                                                                                                          ");
		sql.append(" 				  ROL_OPERATIVO RO,                                                                                                                                             ");
		sql.append(" 				  TARIFA TF,                                                                                                                                                    ");
		sql.append(" 				  VIGENCIA_TARIFA VT,                                                                                                                                           ");
		sql.append(" 				  PARADA PO,                                                                                                                                                    ");
		sql.append(" 				  PARADA PD,                                                                                                                                                    ");
		sql.append(" 				  CIUDAD CO,                                                                                                                                                    ");
		sql.append(" 				  CIUDAD CD,                                                                                                                                                    ");
		sql.append(" 				  EMPRESA EMP,                                                                                                                                                  ");
		sql.append(" 				  CATEGORIA CAT                                                                                                                                                 ");
		sql.append(" 			 WHERE RT.RUTA_ID = CR.RUTA_ID                                                                                                                                      ");
		sql.append(" 			   AND CR.FECCORRIDA = BL.FECCORRIDA                                                                                                                                ");
		sql.append(" 			   AND CR.CORRIDA_ID = BL.CORRIDA_ID                                                                                                                                ");
																					   // The company filter and its bind on line 60 are
																					   // both applied only when empresaId is not null. They
																					   // have to stay in step.
																					   if (empresaId != null) {
		sql.append(" 			   AND CR.EMPRESACORRIDA_ID = :EMPRESA_ID                                                                                                                        ");
																					   }
		sql.append(" 			   AND CR.ORIGEN_ID = PO.PARADA_ID                                                                                                                                  ");
		sql.append(" 			   AND CR.DESTINO_ID = PD.PARADA_ID                                                                                                                                 ");
		sql.append(" 			   AND PO.CIUDAD_ID = CO.CIUDAD_ID                                                                                                                                  ");
		sql.append(" 			   AND PD.CIUDAD_ID = CD.CIUDAD_ID                                                                                                                                  ");
		sql.append(" 			   AND RO.ROLOPERATIVO_ID = CR.ROLOPERATIVO_ID                                                                                                                      ");
		sql.append(" 			   AND RO.DIAGRAMAAUTOBUS_ID = DA.DIAGRAMAAUTOBUS_ID                                                                                                                ");
		sql.append(" 			   AND TF.CLASESERVICIO_ID = CR.CLASESERVICIO_ID                                                                                                                    ");
		sql.append(" 			   AND TR.ORIGEN_ID = CR.ORIGEN_ID                                                                                                                                  ");
		sql.append(" 			   AND TR.DESTINO_ID = CR.DESTINO_ID                                                                                                                                ");
		sql.append(" 			   AND TF.MARCA_ID = CR.MARCA_ID                                                                                                                                    ");
		sql.append(" 			   AND TF.RUTA_ID = CR.RUTA_ID                                                                                                                                      ");
		sql.append(" 			   AND TF.TRAMO_ID = TR.TRAMO_ID                                                                                                                                    ");
		sql.append(" 			   AND TF.STATUSTARIFA = 'A'                                                                                                                                        ");
		sql.append(" 			   AND TF.ACTIVO = 1                                                                                                                                                ");
		sql.append(" 			   AND BL.MOTIVOCANCELACION_ID IS NULL                                                                                                                              ");
		sql.append(" 			   AND BL.INDSTATUSOPERACION = 'F'                                                                                                                                  ");
		sql.append(" 			   AND TF.VIGENCIATARIFA_ID = VT.VIGENCIATARIFA_ID                                                                                                                  ");
		sql.append(" 			   AND VT.ACTIVO = 1                                                                                                                                                ");
		sql.append(" 			   AND CR.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA                                                                                             ");
		// The dates are bound as text and parsed with the 'DD/MM/YY hh24:mi:ss' mask. The strings
		// come from the SimpleDateFormat in initDados, so the two formats must stay compatible.
		sql.append("                           AND CR.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIAL, 'DD/MM/YY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YY hh24:mi:ss')                             ");
								   // A list containing "-1" adds no route filter. Any other list
								   // is normalised by formatarListaIds before it is put into the
								   // IN clause.
								   if (linhaIds != null && !linhaIds.contains("-1")) { sql.append(" AND CR.RUTA_ID in (").append(formatarListaIds(linhaIds)).append(") "); }
								   if (codOrgaoConcedente != null){  sql.append(" AND RT.ORGAOCONCEDENTE_ID = :codOrgaoConcedente");}
		
								   // An empty tipGratuIds adds no category filter at all. A list
								   // containing "-1" is replaced by the full per-agency list
								   // tipGratuIdsTodosPorOrgao. Any other list is used as given. In
								   // every case the ids pass through formatarListaIds.
								   if (!tipGratuIds.isEmpty() && !tipGratuIds.contains("-1")) sql.append("       AND BL.CATEGORIA_ID in (" + formatarListaIds(tipGratuIds) + ") ");
							  else if (!tipGratuIds.isEmpty()) sql.append("       AND BL.CATEGORIA_ID in (" + formatarListaIds(tipGratuIdsTodosPorOrgao) + ") ");
		sql.append(" 			   AND CR.ACTIVO = 1                                                                                                                                                ");
		sql.append(" 			   AND BL.ACTIVO = 1                                                                                                                                                ");
		sql.append(" 			  AND EMP.EMPRESA_ID  = CR.EMPRESACORRIDA_ID                                                                                                                        ");
		sql.append(" 			  AND CAT.CATEGORIA_ID = BL.CATEGORIA_ID                                                                                                                            ");
		sql.append(" 			  AND  EMP.ACTIVO = 1                                                                                                                                               ");
		sql.append(" 			 GROUP BY                                                                                                                                              ");
		sql.append(" 					  RT.RUTA_ID,                                                                                                                                               ");
		sql.append(" 					  RT.DESCRUTA,                                                                                                                                              ");
		sql.append(" 					  TF.PRECIO,                                                                                                                                                ");
		sql.append(" 					  DA.CANTASIENTOS,                                                                                                                                          ");
		sql.append(" 					  TR.CANTKMREAL,                                                                                                                                            ");
		sql.append(" 					  RT.PREFIXO,                                                                                                                                               ");
		sql.append(" 					  EMP.NOMBEMPRESA,                                                                                                                                          ");
		sql.append(" 					  EMP.CNPJ,                                                                                                                                                 ");
		sql.append(" 					  GRPRUTA.DESCGRUPO,                                                                                                                                           ");
		sql.append(" 					  TO_CHAR(CR.FECCORRIDA,'mm/yyyy')) TAB1                                                                                                                                           ");
		sql.append(" 		  GROUP BY                                                                                                                                                 ");
		sql.append(" 				   TAB1.DESCRUTA,                                                                                                                                                ");
		sql.append(" 				   TAB1.TARIFA,                                                                                                                                                 ");
		sql.append(" 				   TAB1.ASSENTOS,                                                                                                                                               ");
		sql.append(" 				   TAB1.EXTENSAO_KM,                                                                                                                                            ");
		sql.append(" 				   TAB1.RECEITA_SEGURO,                                                                                                                                         ");
		sql.append(" 				   TAB1.RECEITA_BAGAGEM,                                                                                                                                        ");
		sql.append(" 				   TAB1.RECEITA_SEGURO_OUTROS,                                                                                                                                  ");
		sql.append(" 				   TAB1.RECEITA_TARIFA,                                                                                                                                         ");
		sql.append(" 				   TAB1.RECEITA_PEDAGIO,                                                                                                                                        ");
		sql.append(" 				   TAB1.RECEITA_EMBARQUE,                                                                                                                                       ");
		sql.append(" 				   TAB1.PASSAGEIROS,                                                                                                                                            ");
		sql.append(" 				   TAB1.VIAGENS_EXTRA,                                                                                                                                          ");
		sql.append(" 				   TAB1.VIAGENS,                                                                                                                                                ");
		sql.append(" 				   TAB1.KM_REAL,                                                                                                                                                ");
		sql.append(" 				   TAB1.PREFIXO,                                                                                                                                                ");
		sql.append(" 				   TAB1.NOMBEMPRESA,                                                                                                                                            ");
		sql.append(" 				   TAB1.CNPJ,                                                                                                                                                   ");
		sql.append(" 				   TAB1.VIAGENS_DESCONTO,                                                                                                                                       ");
		sql.append(" 				   TAB1.VIAGENS_GRATUIDADE,                                                                                                                                     ");
		sql.append(" 				   TAB1.VIAGENS_FECHADAS,                                                                                                                                      ");
		sql.append(" 				   TAB1.DESCGRUPO,                                                                                                                                              ");
		sql.append(" 				   TAB1.MES) TAB                                                                                                                                               ");
		sql.append(" 	   GROUP BY                                                                                                                                                     ");
		sql.append(" 				TAB.DESCRUTA,                                                                                                                                                   ");
		sql.append(" 				TAB.TARIFA,                                                                                                                                                     ");
		sql.append(" 				TAB.PREFIXO,                                                                                                                                                    ");
		sql.append(" 				TAB.NOMBEMPRESA,                                                                                                                                                ");
		sql.append(" 				TAB.CNPJ,                                                                                                                                                       ");
		sql.append(" 				TAB.DESCGRUPO,                                                                                                                                                  ");
		sql.append(" 				TAB.MES ) SUB                                                                                                                                                   ");
		sql.append(" 	WHERE (DECODE(NVL(SUB.VIAGENS_TOTAL, 0), 0, 1, NVL(SUB.VIAGENS_TOTAL, 0)) != 0)                                                                                             ");
		sql.append(" 	  AND DECODE(NVL(SUB.VIAGENS_TOTAL, 0), 0, 1, NVL(SUB.VIAGENS_TOTAL, 0)) != 0                                                                                               ");
		sql.append(" 	  AND DECODE(NVL(SUB.KM_RODADO, 0), 0, 1, NVL(SUB.KM_RODADO, 0)) != 0                                                                                                       ");
		sql.append(" 	  AND DECODE(NVL(SUB.VIAGENS_TOTAL, 0), 0, 1, NVL(SUB.VIAGENS_TOTAL, 0)) != 0                                                                                               ");
		sql.append(" 	  AND DECODE(NVL(SUB.VIAGENS_TOTAL, 0), 0, 1, NVL(SUB.VIAGENS_TOTAL, 0)) != 0                                                                                               ");
		sql.append(" 	  AND DECODE(NVL(SUB.TARIFA, 0), 0, 1, NVL(SUB.TARIFA, 0)) != 0                                                                                                             ");
		sql.append(" 	ORDER BY  SUB.PREFIXO                                                                                                                                          ");
		return sql.toString();
	}
	
	/**
	 * Metodo que agrupa os itens de relatorio por MES/CATEGORIA
	 * 
	 * @param setDadosRelatorio
	 * @return
	 */
	private List<ItemRelatorioLinhaMercadoAgrupadoAGERBean> agruparPorCategoriaMercado(Set<RelatorioLinhaMercadoAGERBean> setDadosRelatorio){
		Map<ChaveMesCategoria, List<RelatorioLinhaMercadoAGERBean>> valoresPorChave = new HashMap<ChaveMesCategoria, List<RelatorioLinhaMercadoAGERBean>>();

		// Agrupar 
		for ( RelatorioLinhaMercadoAGERBean pessoa : setDadosRelatorio ) {
		    ChaveMesCategoria chave = new ChaveMesCategoria( pessoa.getMES(), pessoa.getDESCCATEGORIA() );

		    // ChaveMesCategoria is used as a map key here, so grouping relies on its equals and
		    // hashCode.
		    if( !valoresPorChave.containsKey( chave ) ) {
		        valoresPorChave.put( chave, new ArrayList<RelatorioLinhaMercadoAGERBean>() );
		    }

		    valoresPorChave.get( chave ).add( pessoa );
		}
		
		List<ItemRelatorioLinhaMercadoAgrupadoAGERBean> listaFinal = new ArrayList<ItemRelatorioLinhaMercadoAgrupadoAGERBean>();
		for(Map.Entry<ChaveMesCategoria, List<RelatorioLinhaMercadoAGERBean>> bean: valoresPorChave.entrySet()){			
			// Fields that are not summed below keep the values of this first bean. Which bean
			// comes first depends on HashSet iteration order.
			ItemRelatorioLinhaMercadoAgrupadoAGERBean itemAgrupado = new ItemRelatorioLinhaMercadoAgrupadoAGERBean(bean.getValue().get(0));
			for(RelatorioLinhaMercadoAGERBean relatorioLinhaMercadoAGERBean: bean.getValue()){
				itemAgrupado.setVIAGENS_TOTAL(MoneyHelper.somar(itemAgrupado.getVIAGENS_TOTAL(), relatorioLinhaMercadoAGERBean.getVIAGENS_TOTAL()));
				itemAgrupado.setVIAGENS_TOTAL_REALIZADAS(MoneyHelper.somar(itemAgrupado.getVIAGENS_TOTAL_REALIZADAS(), relatorioLinhaMercadoAGERBean.getVIAGENS_TOTAL_REALIZADAS()));
				itemAgrupado.setRECEITA_TOTAL(MoneyHelper.somar(itemAgrupado.getRECEITA_TOTAL(), relatorioLinhaMercadoAGERBean.getRECEITA_TOTAL()));
				itemAgrupado.setASSENTO_AUTORIZADO(MoneyHelper.somar(itemAgrupado.getASSENTO_AUTORIZADO(), relatorioLinhaMercadoAGERBean.getASSENTO_AUTORIZADO()));
				itemAgrupado.setASSENTO_OFERTADO(MoneyHelper.somar(itemAgrupado.getASSENTO_OFERTADO(), relatorioLinhaMercadoAGERBean.getASSENTO_OFERTADO()));
				itemAgrupado.setPROD_QUILOMETRICA_AUTORIZADA(MoneyHelper.somar(itemAgrupado.getPROD_QUILOMETRICA_AUTORIZADA(), relatorioLinhaMercadoAGERBean.getPROD_QUILOMETRICA_AUTORIZADA()));
				itemAgrupado.setPROD_QUILOMETRICA_REALIZADA(MoneyHelper.somar(itemAgrupado.getPROD_QUILOMETRICA_REALIZADA(), relatorioLinhaMercadoAGERBean.getPROD_QUILOMETRICA_REALIZADA()));
				itemAgrupado.setFATURAMENTO_POTENCIAL(MoneyHelper.somar(itemAgrupado.getFATURAMENTO_POTENCIAL(), relatorioLinhaMercadoAGERBean.getFATURAMENTO_POTENCIAL()));
				itemAgrupado.setFATURAMENTO_POTENCIAL_REALIZADO(MoneyHelper.somar(itemAgrupado.getFATURAMENTO_POTENCIAL_REALIZADO(), relatorioLinhaMercadoAGERBean.getFATURAMENTO_POTENCIAL_REALIZADO()));
				// The index and equivalent-passenger sums made here are overwritten by
				// calcularTotalizadores, which recomputes them from the totals.
				itemAgrupado.setIAP_AUTORIZADO(MoneyHelper.somar(itemAgrupado.getIAP_AUTORIZADO(), relatorioLinhaMercadoAGERBean.getIAP_AUTORIZADO()));
				itemAgrupado.setIAP_REALIZADO(MoneyHelper.somar(itemAgrupado.getIAP_REALIZADO(), relatorioLinhaMercadoAGERBean.getIAP_REALIZADO()));
				itemAgrupado.setPASSAGEIROS_EQUIVALENTE_AUTORIZADO(MoneyHelper.somar(itemAgrupado.getPASSAGEIROS_EQUIVALENTE_AUTORIZADO(), relatorioLinhaMercadoAGERBean.getPASSAGEIROS_EQUIVALENTE_AUTORIZADO()));
				itemAgrupado.setPASSAGEIROS_EQUIVALENTE_REALIZADO(MoneyHelper.somar(itemAgrupado.getPASSAGEIROS_EQUIVALENTE_REALIZADO(), relatorioLinhaMercadoAGERBean.getPASSAGEIROS_EQUIVALENTE_REALIZADO()));
				itemAgrupado.setPASSAGEIROS(MoneyHelper.somar(itemAgrupado.getPASSAGEIROS(), relatorioLinhaMercadoAGERBean.getPASSAGEIROS()));
				itemAgrupado.setPASSAGEIROS_DESCONTO(MoneyHelper.somar(itemAgrupado.getPASSAGEIROS_DESCONTO(), relatorioLinhaMercadoAGERBean.getPASSAGEIROS_DESCONTO()));
				itemAgrupado.setPASSAGEIROS_GRATUIDADE(MoneyHelper.somar(itemAgrupado.getPASSAGEIROS_GRATUIDADE(), relatorioLinhaMercadoAGERBean.getPASSAGEIROS_GRATUIDADE()));			
			}			
			listaFinal.add(itemAgrupado);
		}
		return listaFinal;
	}
	
	/**
	 * Metodo para Calcular totalizadores do relatorio agrupado
	 * 
	 * @param listaFinal
	 */
	private void calcularTotalizadores(final List<ItemRelatorioLinhaMercadoAgrupadoAGERBean> listaFinal){
		for(ItemRelatorioLinhaMercadoAgrupadoAGERBean bean:listaFinal){
			bean.setIAP_AUTORIZADO(calculaMultiplicacao(calculaDivisao(bean.getRECEITA_TOTAL(), bean.getFATURAMENTO_POTENCIAL()), new BigDecimal(100)));
			bean.setIAP_REALIZADO(calculaMultiplicacao(calculaDivisao(bean.getRECEITA_TOTAL(), bean.getFATURAMENTO_POTENCIAL_REALIZADO()), new BigDecimal(100)));
			bean.setPASSAGEIROS_EQUIVALENTE_AUTORIZADO(calculaMultiplicacao(calculaDivisao(bean.getRECEITA_TOTAL(), bean.getFATURAMENTO_POTENCIAL()), bean.getASSENTO_AUTORIZADO()));
			bean.setPASSAGEIROS_EQUIVALENTE_REALIZADO(calculaMultiplicacao(calculaDivisao(bean.getRECEITA_TOTAL(), bean.getFATURAMENTO_POTENCIAL_REALIZADO()), bean.getASSENTO_OFERTADO()));
		}		
	}
	
	/**
	 * Replaces the report's collection data source with a bean source over the given list and
	 * keeps a reference to that list.
	 */
	public void setLsDadosRelatorio(final List<RelatorioLinhaMercadoAGERBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;		
	}	

	
	/**
	 * Metodo para ordenar por MES e depois por CATEGORIA
	 * 
	 * @param lsRelatorio
	 */
	private void ordenarPorMesCategoria(final List<RelatorioLinhaMercadoAGERBean> lsRelatorio){
		Collections.sort(lsRelatorio, new Comparator<RelatorioLinhaMercadoAGERBean>() {
			@Override
			public int compare(RelatorioLinhaMercadoAGERBean rel1, RelatorioLinhaMercadoAGERBean rel2) {				
				int resultado = rel1.getMES().compareTo(rel2.getMES());
				if(resultado == 0){
					resultado = rel1.getDESCCATEGORIA().compareTo(rel2.getDESCCATEGORIA());
				}
				
				return resultado;
			}
		});
	}
	
	/**
	 * Multiplies and rounds to 2 decimal places with HALF_EVEN rounding. A null operand is caught
	 * and yields ZERO. For example, 0.7500 * 100 gives 75.00.
	 */
	private  BigDecimal calculaMultiplicacao(BigDecimal valor1, BigDecimal valor2) {
		BigDecimal resultado = BigDecimal.ZERO;
		try {
			resultado = valor1.multiply(valor2).setScale(2, RoundingMode.HALF_EVEN);
		} catch (Exception e) {
		}
		return resultado;
	}

	/**
	 * Turns a comma-separated id list into a SQL IN list of plain integers. Each entry is trimmed,
	 * empty entries are skipped, and each value goes through Long.parseLong. For example, " 3,
	 * ,12,7 " gives "3,12,7". A non-numeric entry throws NumberFormatException, so no text other
	 * than digits and commas reaches the query. An input with no ids gives an empty string.
	 */
	private String formatarListaIds(String ids) {
		StringBuilder lista = new StringBuilder();
		for (String id : ids.split(",")) {
			String valor = id.trim();
			if (valor.isEmpty()) {
				continue;
			}
			if (lista.length() > 0) {
				lista.append(",");
			}
			// Appending the parsed long rather than the raw text means leading zeros and signs are
			// normalised. For example, "007" is written as "7".
			lista.append(Long.parseLong(valor));
		}
		return lista.toString();
	}

	/**
	 * Divides to 4 decimal places with HALF_EVEN rounding. A null operand or a zero divisor is
	 * caught and yields ZERO rather than an exception. For example, 1500 / 2000 gives 0.7500, and
	 * 1500 / 0 gives 0.
	 */
	private BigDecimal calculaDivisao(BigDecimal valor1, BigDecimal valor2) {
		BigDecimal resultado = BigDecimal.ZERO;
		try {
			resultado = valor1.divide(valor2, 4, RoundingMode.HALF_EVEN);
		} catch (Exception e) {
		}
		return resultado;
	}
}
