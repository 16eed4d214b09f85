/*
 * Builds the data set for a Jasper report by running one SQL query and turning each result row
 * into a RelatorioGratuidadeBean. The query joins two branches with UNION ALL: boleto rows with
 * sale type 15 and status 'S', and caja transaction rows limited to a set of cancellation motives.
 * The constructor registers an anonymous DataSource whose initDados reads the report parameters,
 * calls getSql to build the text, binds named parameters by the same names getSql wrote, and
 * passes the bean list to setLsDadosRelatorio. The orgaoConcedenteId field is shared state:
 * initDados writes it, then getSql reads it. Placeholder names in getSql and the setString/setInt
 * calls in initDados must be changed together.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioGratuidadeBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;

public class RelatorioGratuidade extends Relatorio {

	/**
	 * Filter value for r.orgaoconcedente_id, taken from the orgao_concedente_id parameter. It is
	 * kept as a field because getSql reads it instead of taking it as an argument. Null or -1
	 * means no filter.
	 */
	private Integer orgaoConcedenteId;

	/**
	 * Beans built by the last initDados run; setLsDadosRelatorio also hands them to the Jasper
	 * collection data source.
	 */
	private List<RelatorioGratuidadeBean> lsDadosRelatorio;

	/**
	 * Only stores parameters and connection through Relatorio and registers the data source; the
	 * query itself runs inside initDados.
	 */
	public RelatorioGratuidade(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		// The anonymous DataSource receives this report and reads the connection and parameters
		// back through relatorio.
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				// Date parameters arrive as day strings; the appended time makes them fit the
				// TO_DATE mask 'dd/mm/yyyy hh24:mi' in getSql, with a start at 00:00 and an end at
				// 23:59 of its day. A missing bound stays null, and getSql then leaves out the
				// range.
				String fecInicioViagem = null;
				if (parametros.get("fecInicioViagem") != null) {
					fecInicioViagem = parametros.get("fecInicioViagem").toString() + " 00:00";
				}

				String fecFinalViagem = null;
				if (parametros.get("fecFinalViagem") != null) {
					fecFinalViagem = parametros.get("fecFinalViagem").toString() + " 23:59";
				}

                String fecInicioVenda = null;
				if (parametros.get("fecInicioVenda") != null) {
					fecInicioVenda = parametros.get("fecInicioVenda").toString() + " 00:00";
				}

                String fecFinalVenda = null;
				if (parametros.get("fecFinalVenda") != null) {
					fecFinalVenda = parametros.get("fecFinalVenda").toString() + " 23:59";
				}
				
				// Missing filters become empty strings, which getSql treats as no condition.
				String empresa = parametros.get("empresa") != null ? parametros.get("empresa").toString() : "";
				String agencia = parametros.get("agencia") != null ? parametros.get("agencia").toString() : "";
				// A ruta given as the Integer -1 becomes an empty string, so neither its condition
				// nor its binding is added.
				String ruta = parametros.get("ruta") != null && !parametros.get("ruta").equals(-1) ? parametros.get("ruta").toString() : "";
				String origem = parametros.get("origem") != null ? parametros.get("origem").toString() : "";
				String destino = parametros.get("destino") != null ? parametros.get("destino").toString() : "";
				String categoria = parametros.get("categoria") != null ? parametros.get("categoria").toString() : "";
				// These casts expect Integer values; a parameter of any other type throws
				// ClassCastException here.
				orgaoConcedenteId = parametros.get("orgao_concedente_id") != null ? (Integer)parametros.get("orgao_concedente_id") : null;
				Integer mcAlteracaoPoltrona = parametros.get("mcAlteracaoPoltrona") != null ? (Integer) parametros.get("mcAlteracaoPoltrona") : null;


				// getSql reads the orgaoConcedenteId field set a few lines above, so this call
				// must come after that assignment.
				String sql = getSql(empresa, agencia, ruta, fecInicioViagem, fecFinalViagem, fecInicioVenda, fecFinalVenda, origem, destino,
						categoria, mcAlteracaoPoltrona);

				// The statement is closed in the finally block below, whether binding, the query
				// or row mapping fails.
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				try {
				// Each date end is bound on its own. getSql adds a date condition only when both
				// ends of that range are present.
				if(fecInicioViagem != null)
				stmt.setString("fecInicioViagem", fecInicioViagem);
				if(fecFinalViagem!= null)
				stmt.setString("fecFinalViagem", fecFinalViagem);
				if (fecInicioVenda != null) stmt.setString("fecInicioVenda", fecInicioVenda);
				if (fecFinalVenda != null) stmt.setString("fecFinalVenda", fecFinalVenda);
				// Text filters are parsed to int when bound, so a non-numeric value throws
				// NumberFormatException before the query runs.
				if (empresa != null && !empresa.equals(""))
					stmt.setInt("empresa_id", Integer.parseInt(empresa));
				if (agencia != null && !agencia.equals(""))
					stmt.setInt("puntoventa_id", Integer.parseInt(agencia));
				if(ruta!= null && !ruta.equals(""))
					stmt.setInt("ruta_id", Integer.parseInt(ruta));
				if(StringUtils.isNotBlank(origem) && !origem.equals("-1"))
					stmt.setInt("origem_id", Integer.parseInt(origem));
				if(StringUtils.isNotBlank(destino) && !destino.equals("-1"))
					stmt.setInt("destino_id", Integer.parseInt(destino));
				if (orgaoConcedenteId != null && !orgaoConcedenteId.equals(-1))
					stmt.setInt("orgao_concedente_id", orgaoConcedenteId);
				if (mcAlteracaoPoltrona != null)
					stmt.setInt("mcAlteracaoPoltrona", mcAlteracaoPoltrona);
				// Uses the same separarCategorias as montarParametrosCategoria, so index i binds
				// the placeholder :categoria_id{i} written there. For "3, 7" this binds
				// categoria_id0 = 3 and categoria_id1 = 7.
				if (!categoria.isEmpty()) {
					List<String> categorias = separarCategorias(categoria);
					for (int i = 0; i < categorias.size(); i++) {
						stmt.setInt("categoria_id" + i, Integer.parseInt(categorias.get(i)));
					}
				}

				// BPe event type for a seat change
				stmt.setString("bpeEventoAlteracaoPoltrona", "110116");

				// The seat-change event placeholder bound just above appears in the caja CASE on
				// every call of getSql, so it is always bound, unlike the optional filters.
				rset = stmt.executeQuery();

				lsDadosRelatorio = new ArrayList<RelatorioGratuidadeBean>();
				// Both formats read the same fechorviaje timestamp, one for the travel date and
				// one for the departure time. They are local to this call because SimpleDateFormat
				// keeps mutable state.
				SimpleDateFormat hora = new SimpleDateFormat("HH:mm");
				SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");

				// One bean per row. JDBC column labels are matched without regard to case, so
				// "DESCNUMDOC" reads the same column as "descnumdoc", and "INDSTATUSBOLETO" reads
				// the status text built by the CASE expressions.
				while (rset.next()) {
					RelatorioGratuidadeBean gratuidadeBean = new RelatorioGratuidadeBean();
					// precio comes from the left-joined tarifa table, so it is null when no active
					// tariff matched the ticket.
					gratuidadeBean.setTarifa(rset.getBigDecimal("precio"));
					gratuidadeBean.setCcf(rset.getString("ccf"));
					gratuidadeBean.setCorridaId(rset.getString("corrida_id"));
					gratuidadeBean.setCveusuario(rset.getString("cveusuario"));
					gratuidadeBean.setDescnumdoc(rset.getString("descnumdoc"));
					gratuidadeBean.setDesctipoventa(rset.getString("desctipoventa"));
					gratuidadeBean.setDestino(rset.getString("destino"));
					gratuidadeBean.setFeccreacion(rset.getDate("feccreacion"));
					// A null travel timestamp gives empty strings for both the date and the time
					// fields, not null.
					gratuidadeBean.setFecdatviaje(rset.getTimestamp("fechorviaje") != null ? data.format(rset.getTimestamp("fechorviaje")) : "");
					gratuidadeBean.setFechorviaje(rset.getTimestamp("fechorviaje") != null ? hora.format(rset.getTimestamp("fechorviaje")) : "");
					gratuidadeBean.setKm(rset.getInt("numkmviaje"));
					gratuidadeBean.setLinha(rset.getString("descruta"));
					gratuidadeBean.setNombpasajero(rset.getString("nombpasajero"));
					gratuidadeBean.setNombpuntoventa(rset.getString("nombpuntoventa"));
					gratuidadeBean.setOrigen(rset.getString("origen"));
					gratuidadeBean.setPorccategoria(rset.getBigDecimal("porccategoria"));
					gratuidadeBean.setPreciooriginal(rset.getBigDecimal("preciooriginal"));
					gratuidadeBean.setPreciopagado(rset.getBigDecimal("preciopagado"));
					gratuidadeBean.setPreciopagadoVendido(rset.getBigDecimal("preciopagadovendido"));
					gratuidadeBean.setDesctelefono(rset.getString("desctelefono"));
					gratuidadeBean.setNombempresa(rset.getString("nombempresa"));
					gratuidadeBean.setCvecategoria(rset.getString("cvecategoria"));
					gratuidadeBean.setNumasiento(rset.getString("numasiento"));
					gratuidadeBean.setDescorigen(rset.getString("descorigen"));
					gratuidadeBean.setDescdestino(rset.getString("descdestino"));
					gratuidadeBean.setNumfoliosistema(rset.getString("numfoliosistema"));
					gratuidadeBean.setTipoDoc(rset.getString("desctipodoc"));
					gratuidadeBean.setTipo(rset.getString("desccategoria"));
					gratuidadeBean.setSeguro(rset.getBigDecimal("importeseguro"));
					gratuidadeBean.setPedagio(rset.getBigDecimal("importepedagio"));
					gratuidadeBean.setUtr(rset.getBigDecimal("importetaxaembarque"));
					gratuidadeBean.setRg(rset.getString("DESCNUMDOC"));
					gratuidadeBean.setStatus(rset.getString("INDSTATUSBOLETO"));
					gratuidadeBean.setCodOrigem(rset.getString("codOrigem"));
					gratuidadeBean.setCodDestino(rset.getString("codDestino"));
					gratuidadeBean.setDescorgao(rset.getString("descorgao"));
					gratuidadeBean.setChbpe(rset.getString("chbpe"));
					lsDadosRelatorio.add(gratuidadeBean);
				}
				} finally {
					// rset is still null if binding or executeQuery threw, hence the check before
					// closing.
					if (rset != null) {
						rset.close();
					}
					stmt.close();
				}
				// When the query returns no rows, the collection data source is never set and the
				// field keeps an empty list.
				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
				}

			}

		});

	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource so Jasper reads each bean's properties as
	 * report fields, then keeps the list itself.
	 */
	public void setLsDadosRelatorio(List<RelatorioGratuidadeBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * All parameter reading happens in initDados, so this hook has nothing to prepare.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * Builds a SELECT * over a UNION ALL of a boleto branch and a caja branch that list their
	 * columns in the same order, so the outer query sees one column set named by the first branch.
	 * Each optional filter is appended to both branches under the same test, and each placeholder
	 * it writes must be bound in initDados.
	 */
	private String getSql(String empresa, String agencia, String ruta, String fecInicioViagem, String fecFinalViagem, String fecInicioVenda, String fecFinalVenda,
			String origem, String destino, String categoria, Integer mcAlteracaoPoltrona) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT * ");
		sb.append("FROM ");
		sb.append("  (SELECT b.boletooriginal_id, b.boleto_id,");
		sb.append("          b.ccf,");
		sb.append("          og.descorgao,");
		sb.append("          b.feccreacion,");
		sb.append("          ori.cveparada origen,");
		sb.append("          des.cveparada destino,");
		sb.append("          ori.descparada descorigen,");
		sb.append("          des.descparada descdestino,");
		sb.append("          b.numkmviaje,");
		sb.append("          r.descruta,");
		sb.append("          b.corrida_id,");
		sb.append("          b.fechorviaje,");
		sb.append("          b.numasiento,");
		sb.append("          b.numfoliosistema,");
		// Sale types in this list are labelled 'PTA'; any other type shows its tipo_venta
		// description.
		sb.append("          case when b.tipoventa_id in(5,12,18,41,49)  then 'PTA' else tv.desctipoventa end as desctipoventa, ");
		sb.append("          b.nombpasajero,");
		sb.append("          b.descnumdoc,");
		sb.append("          tar.preciooriginal,");
		sb.append("          tar.precio,");
		// Discount percent against the base price, truncated to two decimals. For base 80 and paid
		// 20 this gives 100 - 2000/80 = 75.00. A base of zero or less yields 0, which avoids
		// dividing by zero.
		sb.append("          case when b.PRECIOBASE > 0 then TRUNC(((100 - (b.PRECIOPAGADO * 100) / b.PRECIOBASE)),2) else 0 end as porccategoria, ");
		// Sums only active payment rows of the ticket. The sold-only total below is wrapped in NVL
		// so it reads 0 instead of null; since this branch keeps only status 'S', its 'V'
		// condition makes it 0 for every boleto row.
		sb.append("	 	 (select sum(bfpv.importe) from boleto_formapago bfpv where bfpv.boleto_id = b.boleto_id and bfpv.activo = 1) as preciopagado, ");
		sb.append("          nvl((select sum(bfpv.importe) from boleto_formapago bfpv where bfpv.boleto_id = b.boleto_id and bfpv.activo = 1 and b.indstatusboleto = 'V'),0) AS preciopagadovendido, ");
		sb.append("          u.cveusuario,");
		sb.append("          ag.nombpuntoventa,");
		sb.append("          b.desctelefono,");
		sb.append("          e.nombempresa,");
		sb.append("          ca.cvecategoria,");
		sb.append("          b.desctipodoc,");
		sb.append("          ca.desccategoria,");
		sb.append("          b.importepedagio,");
		sb.append("          b.importeseguro,");
		sb.append("          b.importetaxaembarque, ");
		// CASE tests run in order. Motive 11 is split by indcancelacion before the reprint test,
		// and rows matching no case keep their raw status letter.
		sb.append(" 			case ");
		sb.append(" 		    when b.motivocancelacion_id = 11 ");
		sb.append(" 		         and b.indcancelacion = 0 then 'RESERVA' ");
		sb.append(" 		    when b.motivocancelacion_id = 9 then 'CONFIRMA RESERVA' ");
		sb.append(" 		    when b.motivocancelacion_id = 11 ");
		sb.append(" 		         and b.indcancelacion = 1 then 'LIBERA.RESERVA' ");
		sb.append(" 		    when b.motivocancelacion_id = 12 then 'LIBERA.RESERVA AUTO' ");
		sb.append("             when b.indreimpresion = 1 and b.motivoreimpresion_id = 99 then 'REIMPRESSO' ");
		sb.append(" 		    else b.indstatusboleto ");
		sb.append(" 		end as indstatusboleto, ");
		sb.append("          ori.cveparada codorigem,");
		sb.append("          des.cveparada coddestino,");
		sb.append("       	 bpe.chbpe chbpe ");
		sb.append("   FROM boleto b");
		// Inner joins drop any ticket that has no matching category, stop, route, sale type,
		// outlet, user, brand, company or route authority row.
		sb.append("   JOIN categoria ca ON b.categoria_id = ca.categoria_id");
		sb.append("   JOIN parada ori ON ori.parada_id = b.origen_id");
		sb.append("   JOIN parada des ON des.parada_id = b.destino_id");
		sb.append("   JOIN ruta r ON r.ruta_id = b.ruta_id");
		sb.append("   JOIN tipo_venta tv ON tv.tipoventa_id = b.tipoventa_id");
		sb.append("   JOIN punto_venta ag ON ag.puntoventa_id = b.puntoventa_id");
		sb.append("   JOIN usuario u ON u.usuario_id = b.usuario_id");
		// Left joins keep a ticket when no active validity window contains its sale time, or when
		// no active tariff matches its route, brand, service class, validity and stops. The tariff
		// columns are then null.
		sb.append("   LEFT JOIN vigencia_tarifa vt ON b.fechorventa BETWEEN vt.feciniciovigencia AND vt.fecfinvigencia and vt.activo = 1");
		sb.append("   LEFT JOIN tarifa tar ON (tar.ruta_id = b.ruta_id");
		sb.append("                       AND tar.marca_id = b.marca_id");
		sb.append("                       AND tar.claseservicio_id = b.claseservicio_id");
		sb.append("                       AND tar.vigenciatarifa_id = vt.vigenciatarifa_id");
		sb.append("                       AND tar.origen_id = b.origen_id");
		sb.append("                       AND tar.destino_id = b.destino_id and tar.activo = 1)");
		sb.append("   JOIN marca m on m.marca_id = b.marca_id");
		sb.append("   JOIN empresa e on e.empresa_id = m.empresa_id");
		sb.append("   JOIN orgao_concedente og ON og.orgaoconcedente_id = r.orgaoconcedente_id");
		sb.append("   LEFT JOIN bpe bpe on bpe.boleto_id = b.boleto_id ");
		// This branch keeps only sale type 15 with status 'S'. The 1=1 lets every later condition
		// start with AND.
		sb.append("   WHERE 1=1  and b.tipoventa_id = 15");
		sb.append("   AND b.indstatusboleto = 'S' ");

		// A date range is added only when both of its ends are given.
		if (fecInicioViagem != null && fecFinalViagem != null) {
			sb.append(" AND b.feccorrida BETWEEN TO_DATE(:fecInicioViagem,'dd/mm/yyyy hh24:mi') AND TO_DATE(:fecFinalViagem,'dd/mm/yyyy hh24:mi') ");
		}
		if (fecInicioVenda != null && fecFinalVenda != null) {
			sb.append(" AND b.fechorventa BETWEEN TO_DATE(:fecInicioVenda,'dd/mm/yyyy hh24:mi') AND TO_DATE(:fecFinalVenda,'dd/mm/yyyy hh24:mi') ");
		}
		// Unlike the filters below, empresa has no -1 test, so any non-empty value adds a
		// condition.
		if (!empresa.isEmpty()) {
			sb.append("AND e.empresa_id = :empresa_id  ");
		}
		if (!agencia.isEmpty() && !agencia.equals("-1")) {
			sb.append("       AND b.puntoventa_id = :puntoventa_id  ");
		}
		if (!ruta.isEmpty() && !ruta.equals("-1")) {
			sb.append("       AND b.ruta_id = :ruta_id  ");
		}
		if (!origem.isEmpty() && !origem.equals("-1")) {
			sb.append("       AND ori.parada_id = :origem_id   ");
		}

		if (!destino.isEmpty() && !destino.equals("-1")) {
			sb.append("       AND des.parada_id = :destino_id   ");
		}
		// The IN list gets one placeholder per non-blank category id.
		if (!categoria.isEmpty()) {
			sb.append("       AND ca.categoria_id in (" + montarParametrosCategoria(categoria) + ") ");
		}
        // Reads the field, not a parameter, so the value is the one set by the current initDados
        // run.
        if (orgaoConcedenteId != null && !orgaoConcedenteId.equals(-1)){
			sb.append("       AND r.orgaoconcedente_id = :orgao_concedente_id  ");
		}
		sb.append("   ");
		sb.append("   UNION ALL ");
		sb.append("   ");
		// Caja branch. Its first two columns take the positions of boletooriginal_id and boleto_id
		// in the combined result.
		sb.append("   SELECT c.transacaooriginal_id, c.transacao_id,");
		sb.append("                    c.ccf,");
		sb.append("                    og.descorgao,");
		sb.append("                    c.feccreacion,");
		sb.append("                    ori.cveparada origen,");
		sb.append("                    des.cveparada destino,");
		sb.append("                    ori.descparada descorigen,");
		sb.append("                    des.descparada descdestino,");
		sb.append("                    c.numkmviaje,");
		sb.append("                    r.descruta,");
		sb.append("                    c.corrida_id,");
		sb.append("                    c.fechorviaje,");
		sb.append("                    c.numasiento,");
		sb.append("                    c.numfoliosistema,");
		// The missing preprinted folio test comes first, so such rows show 'PTA' even for sale
		// types 81, 82 or 8.
		sb.append("                    case when c.numfoliopreimpreso is null then 'PTA' when c.tipoventa_id = '81' then 'VENDA DE TRANSFERENCIA'  when c.tipoventa_id = '82' then 'CONFIRM.VEND.ABERTO'  when c.tipoventa_id = '8' then 'TROCA' else tv.desctipoventa end as desctipoventa, ");
		sb.append("                    c.nombpasajero,");
		sb.append("                    c.descnumdoc,");
		sb.append("                    tar.preciooriginal,");
		sb.append("                    tar.precio,");
		sb.append("         		  case when c.PRECIOBASE > 0 then TRUNC(((100 - (c.PRECIOPAGADO * 100) / c.PRECIOBASE)),2) else 0 end as  porccategoria, ");
		sb.append("			      (select sum(cfpv.importe) from caja_formapago cfpv where cfpv.caja_id = c.caja_id and cfpv.activo = 1) as preciopagado, ");
		sb.append("			      nvl((select sum(cfpv.importe) from caja_formapago cfpv where cfpv.caja_id = c.caja_id and cfpv.activo = 1 and c.indstatusboleto = 'V'), 0) as preciopagadovendido, ");
		sb.append("                    u.cveusuario,");
		sb.append("                    ag.nombpuntoventa,");
		sb.append("          		   c.desctelefono,");
		sb.append("                    e.nombempresa,");
		sb.append("                    ca.cvecategoria,");
		sb.append("                    c.desctipodoc,");
		sb.append("                    ca.desccategoria,");
		sb.append("                    c.importepedagio,");
		sb.append("                    c.importeseguro,");
		sb.append("                    c.importetaxaembarque,");
		// This CASE has no ELSE, so a row matching no case gets a null status. Order matters: a
		// 'T' row with sale type 8 becomes 'TROCA' before the seat-change test, and 'TROCA
		// TITULARIDADE' is reached only when no earlier case applies.
		sb.append("                    case when c.indstatusboleto = 'V' then 'VENDIDO' ");
		sb.append("                    		when c.indstatusboleto = 'C' and c.motivocancelacion_id = 31 then 'CANCELADO' ");
		sb.append(" 			           when c.indstatusboleto = 'C' and c.motivocancelacion_id = 32 then 'DEVOLVIDO' ");
		sb.append(" 			           when c.indstatusboleto = 'C' and c.motivocancelacion_id = 37 then 'CANCEC. EMERG' ");
		sb.append(" 			           when c.indstatusboleto = 'E' and c.indreimpresion = 1 then  'ENTREGUE' ");
		sb.append("                         when (c.indstatusboleto = 'T' and c.tipoventa_id = 8) ");
		sb.append("                               or (c.indstatusboleto = 'T' and c.tipoventa_id not in (81,41,82) and ct.cambiotitularidad_id is null and (bpe.tipoevento is null or bpe.tipoevento <> :bpeEventoAlteracaoPoltrona)) ");
		sb.append(" 						  or (c.indstatusboleto = 'T' and c.motivocancelacion_id is null and c.tipoventa_id = 8 and (bpe.tipoevento is null or bpe.tipoevento <> :bpeEventoAlteracaoPoltrona))  ");
		sb.append(" 						  then 'TROCA' ");
		sb.append("                         when c.indstatusboleto = 'T' and c.motivocancelacion_id is null and bpe.tipoevento = :bpeEventoAlteracaoPoltrona then 'TROCA POLTRONA' ");
		sb.append("                         when c.indstatusboleto = 'T'  and c.tipoventa_id = 81 then 'TRANSFER\u00caNCIA' ");
		sb.append("                         when c.indstatusboleto = 'T'  and c.tipoventa_id = 82 then 'CONFIRM.ABERTO' ");
		sb.append("                         when c.indstatusboleto = 'C'  and c.motivocancelacion_id = 10 then 'TROCA PASSAGEM' ");
		// This case and its placeholder exist only when a seat-change motive is given, which
		// matches the conditional binding in initDados.
		if (mcAlteracaoPoltrona != null) {
			sb.append(" 			        when c.indstatusboleto = 'C' and c.indreimpresion = 1 and c.motivocancelacion_id = :mcAlteracaoPoltrona then  'POLTRONA ALTERADA' ");
		}
		sb.append("                         when c.indstatusboleto = 'C' and c.motivocancelacion_id = 27 then 'NO-SHOW' ");
		// ct comes from the left join on cambio_titularidad below; a non-null id means a holder
		// change exists for the transaction.
		sb.append("                         when ct.cambiotitularidad_id is not null then 'TROCA TITULARIDADE' ");
		sb.append("                         when c.indstatusboleto = 'C' and c.motivocancelacion_id = 23 then 'TRANSFERIDO' ");
		sb.append("                         when c.indstatusboleto = 'T' and c.tipoventa_id = 41  then 'CHECKIN REATIVADO' ");
		sb.append("                         when c.indreimpresion = 1 and c.motivoreimpresion_id = 99 then 'REIMPRESSO' ");
		sb.append("                    end as indstatusboleto,");
		sb.append("                    ori.cveparada codorigem,");
		sb.append("                    des.cveparada coddestino,");
		sb.append("       	 		   bpe.chbpe chbpe ");
		sb.append("   FROM caja c");
		sb.append("   JOIN categoria ca ON c.categoria_id = ca.categoria_id");
		sb.append("   JOIN parada ori ON ori.parada_id = c.origen_id");
		sb.append("   JOIN parada des ON des.parada_id = c.destino_id");
		sb.append("   JOIN ruta r ON r.ruta_id = c.ruta_id");
		sb.append("   JOIN tipo_venta tv ON tv.tipoventa_id = c.tipoventa_id");
		sb.append("   JOIN punto_venta ag ON ag.puntoventa_id = c.puntoventa_id");
		sb.append("   JOIN usuario u ON u.usuario_id = c.usuario_id");
		sb.append("   LEFT JOIN vigencia_tarifa vt ON c.fechorventa BETWEEN vt.feciniciovigencia AND vt.fecfinvigencia and vt.activo = 1 ");
		sb.append("   LEFT JOIN tarifa tar ON (tar.ruta_id = c.ruta_id");
		sb.append("                       AND tar.marca_id = c.marca_id");
		sb.append("                       AND tar.claseservicio_id = c.claseservicio_id");
		sb.append("                       AND tar.vigenciatarifa_id = vt.vigenciatarifa_id");
		sb.append("                       AND tar.origen_id = c.origen_id");
		sb.append("                       AND tar.destino_id = c.destino_id and tar.activo = 1)");
		sb.append("   JOIN marca m on m.marca_id = c.marca_id");
		sb.append("   JOIN empresa e on e.empresa_id = m.empresa_id");
		sb.append("   JOIN orgao_concedente og ON og.orgaoconcedente_id = r.orgaoconcedente_id");
		// The bpe table is joined once under the alias bpe.
		sb.append("   LEFT JOIN bpe bpe on bpe.boleto_id = c.transacao_id ");
		// Left join, so transactions without a holder change still appear; its id drives the TROCA
		// and TROCA TITULARIDADE cases.
		sb.append("   LEFT JOIN cambio_titularidad ct on ct.boleto_id = c.transacao_id ");
		sb.append("   WHERE 1=1  ");
		// Caja rows need no reprint motive, and either no cancellation motive or one from
		// carregarMotivosCancelacion.
		sb.append("   and c.motivoreimpresion_id is null ");
		sb.append("   and (c.motivocancelacion_id IN (");
		sb.append(carregarMotivosCancelacion(mcAlteracaoPoltrona));
		sb.append(") OR c.motivocancelacion_id IS NULL) ");
		// Rows with indreimpresion 0 pass. Other rows pass only as reprinted E or T rows,
		// cancelled with motive 27 or 23, or cancelled and reprinted with the seat-change motive.
		sb.append(" AND (c.indreimpresion = 0 ");
		sb.append(" 	 OR (c.indstatusboleto IN ('E','T') AND c.indreimpresion = 1) ");
		sb.append(" 	 OR (c.indstatusboleto = 'C' AND c.motivocancelacion_id = 27) ");
		sb.append(" 	 OR (c.indstatusboleto = 'C' AND c.motivocancelacion_id = 23) ");
		if (mcAlteracaoPoltrona != null) {
			sb.append("  OR (c.indstatusboleto = 'C' AND c.indreimpresion = 1 AND c.motivocancelacion_id = :mcAlteracaoPoltrona) ");
		}
		sb.append(" ) ");

		if (fecInicioViagem != null && fecFinalViagem != null) {
			sb.append(" AND c.feccorrida BETWEEN TO_DATE(:fecInicioViagem,'dd/mm/yyyy hh24:mi') AND TO_DATE(:fecFinalViagem,'dd/mm/yyyy hh24:mi') ");
		}
		if (fecInicioVenda != null && fecFinalVenda != null) {
			sb.append(" AND c.fechorventa BETWEEN TO_DATE(:fecInicioVenda,'dd/mm/yyyy hh24:mi') AND TO_DATE(:fecFinalVenda,'dd/mm/yyyy hh24:mi') ");
		}
		if (!empresa.isEmpty()) {
			sb.append("AND e.empresa_id = :empresa_id  ");
		}
		if (!agencia.isEmpty() && !agencia.equals("-1")) {
			sb.append("AND c.puntoventa_id = :puntoventa_id  ");
		}
		if (!ruta.isEmpty() && !ruta.equals("-1")) {
			sb.append("AND c.ruta_id = :ruta_id  ");
		}
		if (!origem.isEmpty() && !origem.equals("-1")) {
			sb.append("AND ori.parada_id = :origem_id   ");
		}

		if (!destino.isEmpty() && !destino.equals("-1")) {
			sb.append("AND des.parada_id = :destino_id   ");
		}
		if (!categoria.isEmpty()) {
			sb.append("AND ca.categoria_id in (" + montarParametrosCategoria(categoria) + ") ");
		}
		if (orgaoConcedenteId != null && !orgaoConcedenteId.equals(-1)){
			sb.append("AND r.orgaoconcedente_id = :orgao_concedente_id  ");
		}

		// ORDER BY uses column positions: 5 is feccreacion and 15 is numfoliosistema, so
		// reordering the select lists changes the sort.
		sb.append(") ");
		sb.append("ORDER BY 5,15");
		return sb.toString();
	}

	/**
	 * Splits on commas, trims each piece and drops blank ones: "3, ,7" gives ["3", "7"], and an
	 * empty string gives an empty list.
	 */
	private List<String> separarCategorias(String categoria) {
		List<String> categorias = new ArrayList<String>();
		for (String id : categoria.split(",")) {
			if (StringUtils.isNotBlank(id)) {
				categorias.add(id.trim());
			}
		}
		return categorias;
	}

	/**
	 * Names placeholders by position in the cleaned list, so "3, 7" yields ":categoria_id0,
	 * :categoria_id1". The ids themselves are bound later and never written into the SQL text.
	 */
	private String montarParametrosCategoria(String categoria) {
		StringBuilder sb = new StringBuilder();
		List<String> categorias = separarCategorias(categoria);
		for (int i = 0; i < categorias.size(); i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(":categoria_id").append(i);
		}
		return sb.toString();
	}

	/**
	 * Returns the motive ids as literal text for the IN clause. List.toString gives "[31, 32, 37,
	 * 10, 27, 23]" and the regex strips the brackets, leaving "31, 32, 37, 10, 27, 23". A given
	 * seat-change motive, for example 40, is appended as ", 40".
	 */
	public String carregarMotivosCancelacion(Integer mcAlteracaoPoltrona) {
		List<Integer> motivosCancelacion = new ArrayList<>();
		// cancelled, refunded, emergency cancellation, ticket exchange, no-show, transferred
		motivosCancelacion.add(31);
		motivosCancelacion.add(32);
		motivosCancelacion.add(37);
		motivosCancelacion.add(10);
		motivosCancelacion.add(27);
		motivosCancelacion.add(23);

		if (mcAlteracaoPoltrona != null) {
			motivosCancelacion.add(mcAlteracaoPoltrona);
		}
		return motivosCancelacion.toString().replaceAll("[\\[\\]]", "");
	}

}
