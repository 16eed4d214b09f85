/*
 * Builds two semicolon-separated report exports for one empresa over a date range: monthly
 * movement per line and monthly movement per section. It reads through an injected read DataSource
 * with Commons DbUtils. Each public report runs a SQL aggregation, then merges the rows that the
 * SQL split by direction into one row per line or section. It then adds zero-valued rows for every
 * known prefix or section that had no movement in a month that does have data, tracking the
 * pending ones per "ano-mes" key in a map of list copies. The result is sorted and turned into
 * text lines after a header, and query failures are logged and treated as an empty result.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.SisdapDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.relatorios.MovimentoLinha;
import com.lanbemex.ventaboletos.relatorios.MovimentoSecoes;
import com.lanbemex.ventaboletos.relatorios.PrefixoAntt;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this DAO under the bean name sisdapDAO. It keeps no state between calls apart
 * from the injected DataSource, and every method builds its own lists and QueryRunner.
 */
@Repository("sisdapDAO")
public class SisdapHibernateDAO implements SisdapDAO {

	/**
	 * Separator of the "ano-mes" period keys. The same string is later passed to String.split,
	 * where a lone hyphen matches literally, so a key like "2020-3" splits back into year and
	 * month.
	 */
	private static String HYPHEN = "-";
	
	/**
	 * Receives every SQLException from the queries, logged with an empty message plus the stack
	 * trace, because the query methods swallow the exception and return an empty list.
	 */
	private static final Logger log = Logger.getLogger(SisdapHibernateDAO.class);
	
	/**
	 * Autowired read DataSource. Each query hands it to a fresh QueryRunner, which opens and
	 * closes a connection for that one call.
	 */
	@Autowired
	private DataSource dataSourceRead;

	/**
	 * Returns the line-movement export: a header, then one line per antt, prefix and month. If the
	 * query fails or finds nothing, no period exists, no zero rows are added, and the result is
	 * just the header.
	 */
	@Override
	public List<String> getMovimentoLinhas(Date fecInicio, Date fecFinal, Integer empresaId) {

		// Each query row holds counts for a single direction, because the SQL groups by
		// indsentidoida. The loop below folds the ida and volta rows of the same prefix and month
		// together.
		List<MovimentoLinha> list = consultaMovimentoLinhas(fecInicio,fecFinal,empresaId);

		// Filtra resultados
		
		List<MovimentoLinha> result = new ArrayList<MovimentoLinha>();

		// Row order matters here: the first row seen for a prefix and month is appended, and any
		// later row for that pair only copies its non-zero direction into it.
		for (MovimentoLinha movimentoLinha : list) {			

			// Verifica se no resultado já existe um movimento linha para o agrupador.
			boolean insert = agrupaMovimentoLinhas(result, movimentoLinha);
			if (insert) {
				result.add(movimentoLinha);
			}
		}
				
		// Collects the distinct year-month keys that have at least one row, in first-seen order.
		// Only these months get zero rows later, so a month with no movement at all never appears
		// in the output.
		List<String> periodos = new ArrayList<String>();
		for (MovimentoLinha movimentoLinha : result) {
			String periodo = movimentoLinha.getAno() + HYPHEN + movimentoLinha.getMes();
			if (! periodos.contains(periodo)) {
				periodos.add(periodo);
			}
		}
		// Every antt and prefix pair of the company, used as the full set each month with data is
		// expected to cover.
		List<PrefixoAntt> prefixos = buscaPrefixoEmpresa(empresaId);
		
		HashMap<String, List<PrefixoAntt>> periodosPrefixos = new HashMap<String, List<PrefixoAntt>>();
		
		for (String pd : periodos) {
			// Each period gets its own copy of the prefix list because the next loop removes
			// entries per period. Sharing one list would let a removal in one month hide the
			// prefix in every other month.
			periodosPrefixos.put(pd, new ArrayList<PrefixoAntt>(prefixos));
		}
		
		// Leaves in each month's list only the antt and prefix pairs that have no merged row in
		// that month.
		for (MovimentoLinha movimentoLinha : result) {
			String periodo = movimentoLinha.getAno() + HYPHEN + movimentoLinha.getMes();
			
			PrefixoAntt prefixoAntt = new PrefixoAntt();
			prefixoAntt.setAntt(movimentoLinha.getAntt());
			prefixoAntt.setPrefixo(movimentoLinha.getPrefixo());
			
			// contains and remove rely on how PrefixoAntt defines equals, and the object built
			// here carries only antt and prefix. get(periodo) always finds a list, because every
			// key was collected from this same result list.
			if (periodosPrefixos.get(periodo).contains(prefixoAntt)) {
				periodosPrefixos.get(periodo).remove(prefixoAntt);
			}
		}
		
		// Turns each remaining pair into a row. HashMap iteration order is unspecified, which does
		// not matter because the whole list is sorted right after.
		for (String key : periodosPrefixos.keySet()) {
			// The key is turned back into numbers: "2020-3" splits into "2020" and "3", giving ano
			// 2020 and mes 3.
			String [] periodo = key.split(HYPHEN);
			Integer ano = Integer.parseInt(periodo[0]);
			Integer mes = Integer.parseInt(periodo[1]);
			
			for (PrefixoAntt prefixoAntt : periodosPrefixos.get(key)) {
				MovimentoLinha linha = new MovimentoLinha();
				linha.setAno(ano);
				linha.setMes(mes);
				linha.setAntt(prefixoAntt.getAntt());
				linha.setPrefixo(prefixoAntt.getPrefixo());;
				// Fill-in rows carry zero for all four counters, trips and seats in both
				// directions.
				linha.setLugaresIda(NumberUtils.INTEGER_ZERO);
				linha.setLugaresVolta(NumberUtils.INTEGER_ZERO);
				linha.setViagensIda(NumberUtils.INTEGER_ZERO);
				linha.setViagensVolta(NumberUtils.INTEGER_ZERO);
				
				result.add(linha);				
			}
		}
		
		// Orders by year, month, antt and prefix, the last two ignoring case, so real and fill-in
		// rows interleave. All four fields must be non-null, or compareTo throws a
		// NullPointerException.
		Collections.sort(result, new Comparator() {
			public int compare(Object o1, Object o2) {

				MovimentoLinha c1 = (MovimentoLinha) o1;
				MovimentoLinha c2 = (MovimentoLinha) o2;

				int result = c1.getAno().compareTo(c2.getAno());

				if (result == 0) {
					result = c1.getMes().compareTo(c2.getMes());
				}
				
				if (result == 0) {
					result = c1.getAntt().compareToIgnoreCase(c2.getAntt());
				}
				
				if (result == 0) {
					return c1.getPrefixo().compareToIgnoreCase(c2.getPrefixo());
				}
				
				return result;
			}
		});
		
		List<String> movimentoLinhas = new ArrayList<String>();
		// Header naming the semicolon-separated columns. The lines after it come from
		// MovimentoLinha.toString, so the header only fits if that method emits its values in this
		// order.
		movimentoLinhas.add("empresa;prefixo;mes;ano;viagem_ida;viagem_volta;lugar_ida;lugar_volta");
		for (MovimentoLinha movimentoLinha : result) {
			movimentoLinhas.add(movimentoLinha.toString());
		}
		
		return movimentoLinhas;
	}

	
	/**
	 * Runs the monthly line aggregation and maps each row onto a MovimentoLinha bean. Both dates
	 * are formatted as dd/MM/yyyy to match the to_date masks, so any time of day in them is
	 * dropped, and BETWEEN includes both bounds.
	 */
	private List<MovimentoLinha> consultaMovimentoLinhas(Date fecInicio, Date fecFinal, Integer empresaId) {

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		StringBuilder sb = new StringBuilder();

		sb.append("select e.codantt antt, r.prefixo prefixo, ");
		sb.append("       to_char(c.feccorrida, 'MM') mes, to_char(c.feccorrida, 'yyyy') ano, ");
		// The CASE on indsentidoida puts a group's count into the ida column when the route flag
		// is 1 and into the volta column when it is 0. nvl turns the other column's null into 0.
		// Viagens counts joined corrida rows, and lugares sums the bus diagram seat counts.
		sb.append("       nvl(case r.indsentidoida when 1 then count(r.prefixo) end, 0) viagensida, ");
		sb.append("       nvl(case r.indsentidoida when 0 then count(r.prefixo) end, 0) viagensvolta, ");
		sb.append("       nvl(case r.indsentidoida when 1 then sum(da.cantasientos) end, 0) lugaresida, ");
		sb.append("       nvl(case r.indsentidoida when 0 then sum(da.cantasientos) end, 0) lugaresvolta ");
		sb.append("from ruta_empresa re ");
		sb.append("     left join empresa e on e.empresa_id = re.empresa_id ");
		sb.append("     left join ruta r on re.ruta_id = r.ruta_id ");
		sb.append("     left join corrida c on c.ruta_id = r.ruta_id ");
		sb.append("     left outer join rol_operativo ro on c.roloperativo_id = ro.roloperativo_id ");
		sb.append("     left outer join diagrama_autobus da on da.diagramaautobus_id = ro.diagramaautobus_id ");
		// Only active route-company links, routes and companies count, restricted to
		// orgaoconcedente_id 3 and a non-null codantt. These WHERE conditions also discard rows
		// where the left joins to empresa, ruta and corrida found nothing.
		sb.append("where e.empresa_id = ? and re.activo = 1 and r.activo = 1 and e.activo = 1 ");
		sb.append("      and r.orgaoconcedente_id = 3  and e.codantt is not null ");
		sb.append("      and c.feccorrida between to_date(?, 'DD/MM/YYYY') and ");
		sb.append("                               to_date(?, 'DD/MM/YYYY') ");
		// Grouping by indsentidoida yields separate ida and volta rows for the same antt, prefix
		// and month, which is why getMovimentoLinhas merges them afterwards.
		sb.append("group by e.codantt, r.prefixo, r.indsentidoida, ");
		sb.append("          to_char(c.feccorrida, 'MM'), to_char(c.feccorrida, 'yyyy') ");
		sb.append("order by mes,  ano,  e.codantt, r.prefixo, viagensida, viagensvolta ");

		QueryRunner queryRunner = new QueryRunner(dataSourceRead);

		// BeanListHandler fills bean properties by matching column labels case-insensitively. The
		// aliases antt, prefixo, mes, ano, viagensida and the rest must keep matching
		// MovimentoLinha's property names.
		ResultSetHandler<List<MovimentoLinha>> handler = new BeanListHandler<MovimentoLinha>(MovimentoLinha.class);

		List<MovimentoLinha> returnedList = new ArrayList<MovimentoLinha>();

		try {

			// Parameters bind in placeholder order: empresa id, then start date, then end date.
			returnedList = queryRunner.query(sb.toString(), handler, new Object[]{
					empresaId, sdf.format(fecInicio), sdf.format(fecFinal)});

		} catch (SQLException e) {
			// On failure the empty list created above is returned, so the caller sees the same
			// result as a range without data.
			log.error("",e);
		}

		return returnedList;
	}

	/**
	 * Lists the distinct antt and prefix pairs of the company's active routes under
	 * orgaoconcedente_id 3, ordered by antt and prefix.
	 */
	private List<PrefixoAntt> buscaPrefixoEmpresa(Integer empresaId) {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(" select e.codantt antt, r.prefixo prefixo ");
		sb.append(" from ruta_empresa re ");
		// Joining marca can repeat a route row once per brand of the company. The group by on
		// codantt and prefix collapses those repeats.
		sb.append("     left join marca m on m.empresa_id = re.empresa_id ");
		sb.append("     left join empresa e on m.empresa_id = e.empresa_id ");
		sb.append("     left join ruta r on re.ruta_id = r.ruta_id ");
		sb.append(" where re.empresa_id = ? and r.orgaoconcedente_id = 3 ");
		sb.append("       and re.activo = 1 and r.activo = 1 and e.activo = 1 ");
		sb.append(" group by e.codantt, r.prefixo ");
		sb.append(" order by e.codantt, r.prefixo ");
		
		// The second argument tells QueryRunner not to consult ParameterMetaData when binding the
		// placeholder.
		QueryRunner queryRunner = new QueryRunner(dataSourceRead, true);
		
		ResultSetHandler<List<PrefixoAntt>> handler = new BeanListHandler<PrefixoAntt>(PrefixoAntt.class);
		
		List<PrefixoAntt> returnedList = new ArrayList<PrefixoAntt>();
		
		try {

			returnedList = queryRunner.query(sb.toString(), handler, new Object[]{empresaId});
			
		} catch (SQLException e) {
			// Logged, and the empty list is returned. With no prefixes, getMovimentoLinhas adds no
			// zero rows.
			log.error("",e);
		}
		
		return returnedList;
	}

	/**
	 * Verifica se o movimento linhas agrupador já existe na lista agrupadora.<br>
	 * 
	 * @param resul
	 * @param movimentoLinha
	 * @return Retorna false se o movimento já existe. <br>
	 *         Atualiza lugares e viagens caso o movimento já esteja na lista.
	 */
	private boolean agrupaMovimentoLinhas(List<MovimentoLinha> resul, MovimentoLinha movimentoLinha) {

		if (resul.isEmpty()) {
			return true;
		}

		for (MovimentoLinha ml : resul) {

			// Rows match on prefix, month and year only. Antt is not compared; within one empresa
			// every row carries that company's single codantt.
			if (ml.getPrefixo().equals(movimentoLinha.getPrefixo())
					&& ml.getMes().equals(movimentoLinha.getMes())
					&& ml.getAno().equals(movimentoLinha.getAno())) {

				// Counters are copied, not added. The stored row takes the volta values only if
				// the new row has volta trips, and the ida values only if it has ida trips.
				// Example: a stored row with viagensIda 10 and lugaresIda 400, plus a new row with
				// viagensVolta 8 and lugaresVolta 320, gives 10/400 ida and 8/320 volta. Unboxing
				// needs non-null trip counts, which the query's nvl supplies.
				if (movimentoLinha.getViagensVolta() > 0) {
					ml.setLugaresVolta(movimentoLinha.getLugaresVolta());
					ml.setViagensVolta(movimentoLinha.getViagensVolta());
				}
				if (movimentoLinha.getViagensIda() > 0) {
					ml.setLugaresIda(movimentoLinha.getLugaresIda());
					ml.setViagensIda(movimentoLinha.getViagensIda());
				}

				// False tells the caller the row was folded into an existing one and must not be
				// appended.
				return false;
			}
		}

		return true;
	}
	
	
	
	
	/*
	 * Sisdap Movimento Secoe
	 */

	/**
	 * Gera os dados do relatório de movimentos de secoes agrupados por localização de embarque e desembarque.
	 */
	@Override
	public List<String> getMovimentoSecoes(Date fecInicio, Date fecFinal, Integer empresaId,  List<Object> pesquisaGratuidade, 
			List<Object> pesquisaGratuidadeIdoso, List<Object> pesquisaDescontoIdoso, List<Object> pesquisaDescontoJovem, List<Object> pesquisaGratuidadeJovem) {
		
		// Consulta os dados de movimento.
		List<MovimentoSecoes> listResultConsulta = consultaMovimentoSecoes(fecInicio,fecFinal,empresaId, pesquisaGratuidade, pesquisaDescontoIdoso,
				                                                           pesquisaGratuidadeIdoso, pesquisaDescontoJovem, pesquisaGratuidadeJovem);
		
		// Altera as informações de volta para ida
		List<MovimentoSecoes> listResultIdaVoltaInvertida = new ArrayList<>();
		// Armazena os registros de volta sem registro de ida
		List<MovimentoSecoes> listVoltasSemIda = new ArrayList<>(); 

		// Callers of this overload pass gratuidade idoso before desconto idoso, the reverse of the
		// other overload, and the call above hands each list to the matching parameter of
		// consultaMovimentoSecoes. Each query row goes either to the result list when isIda
		// accepts it, or to listVoltasSemIda otherwise. A row with both directions, or with all
		// four main sums at zero, is therefore handled as volta.
		for (MovimentoSecoes ms : listResultConsulta) {
			
			Boolean achou = Boolean.FALSE;
			
			if (isIda(ms)) {
				
				// The inner scan covers the whole query list, including ms itself and other ida
				// rows; the !isIda(ms2) condition excludes those. The break keeps only the first
				// matching reverse row.
				for (MovimentoSecoes ms2 : listResultConsulta) {
					
					// Rows with a null origin are neither paired nor used as partners. An ida row
					// with a null origin is still kept, unmatched, by the check after the loop.
					if (ms != null && ms2 != null && ms.getLocalOrigem() != null && ms2.getLocalOrigem() != null) {
						
						// Pairs an ida row with a non-ida row on the same prefixo and month whose origin and
						// destination are the reverse of this one. The volta counters of that row
						// are copied onto this ida row, so one output line carries both
						// directions.
						if (ms.getLocalOrigem().equals(ms2.getLocalDestino())
								&& ms2.getAno().equals(ms.getAno()) && ms2.getMes().equals(ms.getMes())
								&& ms2.getLocalOrigem().equals(ms.getLocalDestino()) 
								&& (!isIda(ms2))
								&& ms2.getPrefixo().equals(ms.getPrefixo())) {
							// Each volta field is replaced by the partner's value, not summed. The
							// ida fields of ms stay as the query returned them.
							ms.setDescontoIdosoVolta(ms2.getDescontoIdosoVolta());
							ms.setGratuidadeIdosoVolta(ms2.getGratuidadeIdosoVolta());
							ms.setGratuidadePasseLivreVolta(ms2.getGratuidadePasseLivreVolta());
							ms.setPassageirosVolta(ms2.getPassageirosVolta());
							ms.setGratuidadeJovenVolta(ms2.getGratuidadeJovenVolta());
							ms.setDescontoJovenVolta(ms2.getDescontoJovenVolta());
							ms.setDescontoJovenVolta(ms2.getDescontoJovenVolta());
							// An ida row is added exactly once: here after its first partner, or
							// after the loop when none was found.
							listResultIdaVoltaInvertida.add(ms);
							achou = Boolean.TRUE;
							break;
						}
					
					}
				}
				
				if (! achou) {
					listResultIdaVoltaInvertida.add(ms);
				}
				
			} else {
				// Non-ida rows wait here until every ida row is placed, because the next loop
				// needs the complete ida list to decide which of them were already merged.
				listVoltasSemIda.add(ms);
			}
		}
		
		for (MovimentoSecoes volta : listVoltasSemIda) {
			Boolean achou = Boolean.FALSE;
			
			
			for (MovimentoSecoes idaVolta : listResultIdaVoltaInvertida) {
				
				// A volta row is dropped when an ida row with the reversed origin and destination
				// and the same prefixo and month is already in the result. Its counts were merged into that
				// row in the loop above, so adding it again would report the section twice.
				if (idaVolta != null && idaVolta.getLocalOrigem() != null 
						&& volta != null && volta.getLocalOrigem() != null && volta.getPrefixo() != null  
						&& idaVolta.getLocalOrigem().equals(volta.getLocalDestino())
						&& volta.getLocalOrigem().equals(idaVolta.getLocalDestino())
						&& volta.getPrefixo().equals(idaVolta.getPrefixo())
						&& volta.getAno().equals(idaVolta.getAno()) && volta.getMes().equals(idaVolta.getMes())) {
					achou = Boolean.TRUE;
					break;
				}
			}
			// An unmatched volta row is kept with its origin and destination swapped, so a row
			// from B to C is reported as C to B. Its counters stay in the volta columns. The swap
			// gives it the orientation buscaPrefixoEmpresaOrigenDestino uses for non-ida routes,
			// so the zero-row removal below can recognise it.
			if (! achou) {
				
				String origem = volta.getLocalOrigem();
				String destino = volta.getLocalDestino();
				
				volta.setLocalDestino(origem);
				volta.setLocalOrigem(destino);

				// Later volta rows scan this list too. A second volta row for the same prefix,
				// month and B-to-C section would match this swapped C-to-B row and be dropped.
				listResultIdaVoltaInvertida.add(volta);
			}
			
		}

		// Recupera os meses e anos com registros. 
		List<String> periodos = new ArrayList<String>();
		// Same period collection as the line report: only months present in the merged rows get
		// zero rows.
		for (MovimentoSecoes ms : listResultIdaVoltaInvertida) {
			String periodo = ms.getAno() + HYPHEN + ms.getMes();
			if (! periodos.contains(periodo)) {
				periodos.add(periodo);
			}
		}

		// Lista de prefixo da empresa
		List<PrefixoAntt> prefixos = buscaPrefixoEmpresaOrigenDestino(empresaId);
		
		// Grupo de meses/anos e prefixo da empresa
		HashMap<String, List<PrefixoAntt>> periodosPrefixos = new HashMap<String, List<PrefixoAntt>>();
		
		for (String pd : periodos) {
			// One independent copy per month, because the removals below are made per month.
			periodosPrefixos.put(pd, new ArrayList<PrefixoAntt>(prefixos));
		}
		
		// Para cada periodo/prefixo remove o registro se já existir.
		for (MovimentoSecoes ms : listResultIdaVoltaInvertida) {
			// The lookup key includes origin and destination, so a prefix with movement on one
			// section is still expected on its other sections. get(periodo) always finds a list,
			// since every key came from this same list.
			String periodo = ms.getAno() + HYPHEN + ms.getMes();
			
			// Monta prefixo.			
			PrefixoAntt prefixoAntt = new PrefixoAntt();
			prefixoAntt.setAntt(ms.getAntt());
			prefixoAntt.setPrefixo(ms.getPrefixo());
			prefixoAntt.setLocalDestino(ms.getLocalDestino());
			prefixoAntt.setLocalOrigem(ms.getLocalOrigem());
			
			if (periodosPrefixos.get(periodo).contains(prefixoAntt)) {
				periodosPrefixos.get(periodo).remove(prefixoAntt);
			}
		}
		
		// Cria registro com 0 em todas as colunas para os periodos/prefixos sem registro
		for (String key : periodosPrefixos.keySet()) {
			// The key is rebuilt into numbers, "2020-3" giving ano 2020 and mes 3. Every section
			// still pending gets a row with all twelve counters at zero.
			String [] periodo = key.split(HYPHEN);
			Integer ano = Integer.parseInt(periodo[0]);
			Integer mes = Integer.parseInt(periodo[1]);
			
			for (PrefixoAntt prefixoAntt : periodosPrefixos.get(key)) {
				MovimentoSecoes ms = new MovimentoSecoes();
				ms.setAno(ano);
				ms.setMes(mes);
				ms.setAntt(prefixoAntt.getAntt());
				ms.setPrefixo(prefixoAntt.getPrefixo());
				ms.setLocalDestino(prefixoAntt.getLocalDestino());
				ms.setLocalOrigem(prefixoAntt.getLocalOrigem());;
				ms.setDescontoIdosoIda(NumberUtils.INTEGER_ZERO);
				ms.setDescontoIdosoVolta(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadeIdosoIda(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadeIdosoVolta(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadeJovenIda(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadeJovenVolta(NumberUtils.INTEGER_ZERO);
				ms.setDescontoJovenIda(NumberUtils.INTEGER_ZERO);
				ms.setDescontoJovenVolta(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadePasseLivreIda(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadePasseLivreVolta(NumberUtils.INTEGER_ZERO);
				ms.setPassageirosIda(NumberUtils.INTEGER_ZERO);
				ms.setPassageirosVolta(NumberUtils.INTEGER_ZERO);
				
				// Zero rows added here are not merged or paired; they only fill in sections
				// missing from a month.
				listResultIdaVoltaInvertida.add(ms);
			}
		}
		
		// Ordena a lista
		Collections.sort(listResultIdaVoltaInvertida, new Comparator() {

			// Adds origin and destination, compared ignoring case, after the year, month, antt and
			// prefix order of the line report. All six fields must be non-null.
			public int compare(Object o1, Object o2) {

				MovimentoSecoes c1 = (MovimentoSecoes) o1;
				MovimentoSecoes c2 = (MovimentoSecoes) o2;

				int result = c1.getAno().compareTo(c2.getAno());

				if (result == 0) {
					result = c1.getMes().compareTo(c2.getMes());
				}
				
				if (result == 0) {
					result = c1.getAntt().compareToIgnoreCase(c2.getAntt());
				}
				
				if (result == 0) {
					result = c1.getPrefixo().compareToIgnoreCase(c2.getPrefixo());
				}				
				
				if (result == 0) {
					result = c1.getLocalOrigem().compareToIgnoreCase(c2.getLocalOrigem());
				}				
				
				if (result == 0) {
					result = c1.getLocalDestino().compareToIgnoreCase(c2.getLocalDestino());
				}				
				
				return result;
			}
		});
		
		List<String> movimentosSecoes = new ArrayList<String>();
		// Header of the 18 semicolon-separated columns. Each row below is rendered by
		// toStringSisdap, and the header only fits if that method follows the same order.
		movimentosSecoes.add("empresa;prefixo;local_origem;local_destino;mes;ano;passageiro_ida;passageiro_volta;gratuidade_ida;" +
							 "gratuidade_volta;idoso_ida;idoso_volta;desconto_ida;desconto_volta;gratuidade_jovem_ida;gratuidade_jovem_volta;" +
							 "gratuidade_jovem_desconto_ida;gratuidade_jovem_desconto_volta");
		for (MovimentoSecoes ms : listResultIdaVoltaInvertida) {
			movimentosSecoes.add(ms.toStringSisdap());
		}
		
		return movimentosSecoes;
	}

	
	/**
	 * Classifies a row as ida when the four main ida sums (desconto idoso, gratuidade idoso, passe
	 * livre, passageiros) total more than zero and the four matching volta sums total zero. Jovem,
	 * estudante and professor counts are ignored. Example: ida 5, 0, 0, 12 with volta all 0 gives
	 * 17 and 0, so true; one volta passenger makes it false. All eight counters must be non-null
	 * to unbox.
	 */
	private boolean isIda(MovimentoSecoes ms) {
		Integer somaVolta = ms.getDescontoIdosoVolta() + ms.getGratuidadeIdosoVolta() 
				+ ms.getGratuidadePasseLivreVolta() + ms.getPassageirosVolta();
		Integer somaIda = ms.getDescontoIdosoIda() + ms.getGratuidadeIdosoIda() 
				+ ms.getGratuidadePasseLivreIda() + ms.getPassageirosIda();
		// Both totals are Integer, and comparing them with int literals unboxes them, so values
		// are compared, not references.
		return (somaVolta == 0 && somaIda > 0);
	}

	/**
	 * Consulta os dados para relatório de movimento de secoes
	 */
	private List<MovimentoSecoes> consultaMovimentoSecoes(Date fecInicio, Date fecFinal, Integer empresaId,  List<Object> pesquisaGratuidade, 
			List<Object> pesquisaDescontoIdoso, List<Object> pesquisaGratuidadeIdoso, List<Object> pesquisaDescontoJovem, List<Object> pesquisaGratuidadeJovem) {
		
		// Builds and runs the section aggregation without the estudante and professor columns.
		// Each category list must hold Categoria objects and must not be empty. The ids are
		// written into the SQL text as IN lists, while only the empresa id and the two dates are
		// bound as parameters.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		// Monta o agrupamento das categorias pesquisadas.
		String gratuidade = "";
		// Joins the ids with a trailing comma, then the next statement strips the last character:
		// ids 5 and 7 give "5,7," and then "5,7". An empty list leaves "", and substring(0, -1)
		// throws StringIndexOutOfBoundsException before any SQL runs.
		for (Object categoria : pesquisaGratuidade) {
			gratuidade = gratuidade + ((Categoria)categoria).getCategoriaId() + ",";	
		}
		// Remove separador desnecessário
		gratuidade = gratuidade.substring(0, gratuidade.length() - 1);
		
		String gratuidadeIdoso = "";
		for (Object categoria : pesquisaGratuidadeIdoso) {
			gratuidadeIdoso = gratuidadeIdoso + ((Categoria)categoria).getCategoriaId() + ",";	
		}
		// Remove separador desnecessário
		gratuidadeIdoso = gratuidadeIdoso.substring(0, gratuidadeIdoso.length() - 1);
		
		String descontoIdoso = "";
		for (Object categoria : pesquisaDescontoIdoso) {
			descontoIdoso = descontoIdoso + ((Categoria)categoria).getCategoriaId() + ",";	
		}
		// Remove separador desnecessário
		descontoIdoso = descontoIdoso.substring(0, descontoIdoso.length() - 1);

		String gratuidadeJovem = "";
		for (Object categoria : pesquisaGratuidadeJovem) {
			gratuidadeJovem = gratuidadeJovem + ((Categoria)categoria).getCategoriaId() + ",";	
		}
		// Remove separador desnecessário
		gratuidadeJovem = gratuidadeJovem.substring(0, gratuidadeJovem.length() - 1);
		
		String descontoJovem = "";
		for (Object categoria : pesquisaDescontoJovem) {
			descontoJovem = descontoJovem + ((Categoria)categoria).getCategoriaId() + ",";	
		}
		// Remove separador desnecessário
		descontoJovem = descontoJovem.substring(0, descontoJovem.length() - 1);
		
		// Converte localOrigem e localDestino para o codantt da parada
		StringBuilder sb = new StringBuilder();

		// The outer level sums the counts per month, year, antt, prefix and origin and destination
		// stop codantt. The inner levels produce those counts per route, stop pair, direction and
		// category.
		sb.append("SELECT subAlias.antt, ");
		sb.append("       subAlias.prefixo, ");
		sb.append("       subAlias.mes, ");
		sb.append("       subAlias.ano, ");
		sb.append("       po.codantt localOrigem, ");
		sb.append("       pd.codantt localDestino, ");
		sb.append("       sum(subAlias.passageirosida) as passageirosida, ");
		sb.append("       sum(subAlias.passageirosvolta) as passageirosvolta, ");
		sb.append("       sum(subAlias.gratuidadepasselivreida) as gratuidadepasselivreida, ");
		sb.append("       sum(subAlias.gratuidadepasselivrevolta) as gratuidadepasselivrevolta, ");
		sb.append("       sum(subAlias.gratuidadeidosoida) as gratuidadeidosoida, ");
		sb.append("       sum(subAlias.gratuidadeidosovolta) as gratuidadeidosovolta, ");
		sb.append("       sum(subAlias.descontoidosoida) as descontoidosoida, ");
		sb.append("       sum(subAlias.descontoidosovolta) as descontoidosovolta, ");
		sb.append("       sum(subAlias.gratuidadejovenida) as gratuidadejovenida, ");
		sb.append("       sum(subAlias.gratuidadejovenvolta) as gratuidadejovenvolta, ");
		sb.append("       sum(subAlias.descontojovenida) as descontojovenida, ");
		sb.append("       sum(subAlias.descontojovenvolta) as descontojovenvolta ");		
		sb.append("FROM   (SELECT subResp.antt                                   antt, ");
		sb.append("               subResp.prefixo                                prefixo, ");
		sb.append("               subResp.mes                                    mes, ");
		sb.append("               subResp.ano                                    ano, ");
		// When an active alias_servico row exists for the route and stop pair, its alias stops
		// replace the ticket's own origin and destination. Otherwise the ticket stops are kept, so
		// several real stop pairs can fold into one reported section.
		sb.append("               coalesce(ase.aliasorigen_id, subResp.localorigem)   aliasorigen, ");
		sb.append("               coalesce(ase.aliasdestino_id, subResp.localdestino) aliasdestino, ");
		sb.append("               subResp.passageirosida                    passageirosida, ");
		sb.append("               subResp.passageirosvolta                  passageirosvolta, ");
		sb.append("               subResp.gratuidadepasselivreida 			gratuidadepasselivreida, ");
		sb.append("               subResp.gratuidadepasselivrevolta 		gratuidadepasselivrevolta, ");
		sb.append("               subResp.gratuidadeidosoida 				gratuidadeidosoida, ");
		sb.append("               subResp.gratuidadeidosovolta				gratuidadeidosovolta, ");
		sb.append("               subResp.descontoidosoida                  descontoidosoida, ");
		sb.append("               subResp.descontoidosovolta                descontoidosovolta, ");
		sb.append("               subResp.gratuidadejovenida 				gratuidadejovenida, ");
		sb.append("               subResp.gratuidadejovenvolta				gratuidadejovenvolta, ");
		sb.append("               subResp.descontojovenida                  descontojovenida, ");
		sb.append("               subResp.descontojovenvolta                descontojovenvolta ");
		
		// Innermost level: one group per route, antt, prefix, month, year, ticket origin, ticket
		// destination, direction and ticket category, with Count(*) giving the tickets in that
		// group.
		sb.append("        FROM   (SELECT distinct r.ruta_id 			ruta_id, ");
		sb.append("						  e.codantt           			antt, ");
		sb.append("                       r.prefixo                     prefixo, ");
		sb.append("                       To_char(c.feccorrida, 'MM')   mes, ");
		sb.append("                       To_char(c.feccorrida, 'yyyy') ano, ");
		sb.append("                       po.parada_id 					localorigem, ");
		sb.append("                       pd.parada_id 					localdestino, ");
		// Because categoria_id is in the group by, each group has one category. Its count lands in
		// whichever CASE columns list that category for the route's direction, and nvl makes every
		// other column 0. Passageiros counts categories whose grupocategoria_id is null.
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN (SELECT categoria_id FROM   categoria WHERE  grupocategoria_id IS NULL) THEN Count(*) END, 0) passageirosida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN (SELECT categoria_id FROM   categoria WHERE  grupocategoria_id IS NULL) THEN Count(*) END, 0) passageirosvolta, ");
		// Inlined IN lists built above. An id that appears in two lists is counted in both
		// columns.
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN ( " + gratuidade + " ) THEN Count(*) END, 0) gratuidadepasselivreida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN ( " + gratuidade + " ) THEN Count(*) END, 0) gratuidadepasselivrevolta, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN ( " + gratuidadeIdoso + " ) THEN Count(*) END, 0) gratuidadeidosoida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN ( " + gratuidadeIdoso + " ) THEN Count(*) END, 0) gratuidadeidosovolta, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN ( " + descontoIdoso + " ) THEN Count(*) END, 0) descontoidosoida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN ( " + descontoIdoso + " ) THEN Count(*) END, 0) descontoidosovolta, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN ( " + gratuidadeJovem + " ) THEN Count(*) END, 0) gratuidadejovenida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN ( " + gratuidadeJovem + " ) THEN Count(*) END, 0) gratuidadejovenvolta, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN ( " + descontoJovem + " ) THEN Count(*) END, 0) descontojovenida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN ( " + descontoJovem + " ) THEN Count(*) END, 0) descontojovenvolta ");
		
		sb.append("                FROM   ruta_empresa re ");
		sb.append("                       left join empresa \t  e ON e.empresa_id = re.empresa_id ");
		sb.append("                       left join ruta \t\t  r ON re.ruta_id 	= r.ruta_id ");
		sb.append("                       left join corrida \t  c ON c.ruta_id 	= r.ruta_id ");
		// Tickets are matched to their trip by corrida id and trip date together.
		sb.append("                       left outer join boleto  b ON c.corrida_id = b.corrida_id AND c.feccorrida = b.feccorrida ");
		
		sb.append("                       left outer join parada po ON po.parada_id = b.origen_id ");
		sb.append("                       left outer join parada pd ON pd.parada_id = b.destino_id ");
		sb.append("                WHERE  e.empresa_id = ?  ");
		sb.append("                       AND re.activo = 1 ");
		sb.append("                       AND r.activo = 1 ");
		sb.append("                       AND e.activo = 1 ");
		sb.append("                       AND r.orgaoconcedente_id = 3 ");
		// Only tickets with a seat, no cancellation reason, indstatusoperacion 'F' and active
		// status count. These conditions on b also drop trips without tickets despite the outer
		// join.
		sb.append("                       AND b.numasiento IS NOT NULL ");
		sb.append("                       AND b.motivocancelacion_id IS NULL ");
		sb.append("                       AND b.indstatusoperacion =  'F' ");
		sb.append("                       AND b.activo = 1 ");
		sb.append("                       AND e.codantt IS NOT NULL ");
		sb.append("                       AND c.feccorrida BETWEEN To_date(?, 'dd/MM/yyyy') AND To_date (?, 'dd/MM/yyyy') ");
		// Tickets whose category equals the value stored under the GRATUIDADE_CRIANCA constant are
		// left out of every column. If no such constant row exists, the subquery yields null and
		// no ticket passes this comparison.
		sb.append("						  AND b.categoria_id <> (select valorconstante from constante where NOMBCONSTANTE = 'GRATUIDADE_CRIANCA')");
		sb.append("                GROUP  BY e.codantt, ");
		sb.append("                          r.prefixo, ");
		sb.append("                          To_char(c.feccorrida, 'MM'), ");
		sb.append("                          To_char(c.feccorrida, 'yyyy'), ");
		sb.append("                          po.parada_id, ");
		sb.append("                          pd.parada_id, ");
		sb.append("                          r.indsentidoida, ");
		sb.append("                          b.categoria_id, ");
		sb.append(" 						  r.ruta_id ");
		sb.append("				ORDER BY e.codantt, ");
		sb.append("					     r.prefixo) subResp ");
		// The left join keeps stop pairs without an active alias on their route; their alias ids
		// are null, and the coalesce above falls back to the ticket stops.
		sb.append("               left join alias_servico ase ON " +
				"( subResp.localorigem  = ase.origen_id AND subResp.localdestino = ase.destino_id  and ase.ruta_id = subResp.ruta_id and ase.activo = 1) ");

		sb.append(" ORDER BY subResp.antt,");
		sb.append(" subResp.prefixo");
		sb.append(" ) subAlias");
		// Inner joins to parada translate the chosen stop ids into codantt codes. A row whose stop
		// id has no parada row is dropped.
		sb.append("       inner join parada po ON ( subAlias.aliasorigen = po.parada_id ) ");
		sb.append("       inner join parada pd ON ( subAlias.aliasdestino = pd.parada_id ) ");
		// Grouping by the codantt pair merges every stop pair that resolves to the same two codes
		// into one output row.
		sb.append("GROUP  BY mes, ");
		sb.append("          ano, ");
		sb.append("          antt, ");
		sb.append("          prefixo, ");
		sb.append("          po.codantt, ");
		sb.append("          pd.codantt ");
		sb.append("ORDER  BY mes, ");
		sb.append("          ano, ");
		sb.append("          antt, ");
		sb.append("          prefixo, ");
		sb.append("          localOrigem, ");
		sb.append("          localDestino ");
		
		// true disables QueryRunner's use of ParameterMetaData for the three placeholders.
		QueryRunner queryRunner = new QueryRunner(dataSourceRead, true);

		ResultSetHandler<List<MovimentoSecoes>> handler = new BeanListHandler<MovimentoSecoes>(MovimentoSecoes.class);

		List<MovimentoSecoes> returnedList = new ArrayList<MovimentoSecoes>();
		
		try {
			// Binding follows the placeholders: empresa id, start date, end date. The category ids
			// are already inside the SQL text.
			returnedList = queryRunner.query(sb.toString(),	handler, new Object[]{empresaId, sdf.format(fecInicio), sdf.format(fecFinal)});
		} catch (SQLException e) {
			// A failed query is logged and the empty list returned, so getMovimentoSecoes then
			// emits only the header.
			log.error("",e);
		}

		return returnedList;
	}

	
	/**
	 * Consulta os dados do relatório sisdap incluindo as categorias de gratuidade de estudante e professor
	 */
	private List<MovimentoSecoes> consultaMovimentoSecoes(Date fecInicio, Date fecFinal, Integer empresaId,  List<Object> pesquisaGratuidade, 
			List<Object> pesquisaDescontoIdoso, List<Object> pesquisaGratuidadeIdoso, List<Object> pesquisaDescontoJovem, List<Object> pesquisaGratuidadeJovem,
			List<Object> pesquisaGratuidadeEstudante, List<Object> pesquisaGratuidadeProfessor) {
		// Same section aggregation as the other consultaMovimentoSecoes, plus four estudante and
		// professor columns built the same way from two more non-empty Categoria lists.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		// Monta o agrupamento das categorias pesquisadas.
		String gratuidade = "";
		for (Object categoria : pesquisaGratuidade) {
			gratuidade = gratuidade + ((Categoria)categoria).getCategoriaId() + ",";	
		}
		// Remove separador desnecessário
		gratuidade = gratuidade.substring(0, gratuidade.length() - 1);
		
		String gratuidadeIdoso = "";
		for (Object categoria : pesquisaGratuidadeIdoso) {
			gratuidadeIdoso = gratuidadeIdoso + ((Categoria)categoria).getCategoriaId() + ",";	
		}
		// Remove separador desnecessário
		gratuidadeIdoso = gratuidadeIdoso.substring(0, gratuidadeIdoso.length() - 1);
		
		String descontoIdoso = "";
		for (Object categoria : pesquisaDescontoIdoso) {
			descontoIdoso = descontoIdoso + ((Categoria)categoria).getCategoriaId() + ",";	
		}
		// Remove separador desnecessário
		descontoIdoso = descontoIdoso.substring(0, descontoIdoso.length() - 1);

		String gratuidadeJovem = "";
		for (Object categoria : pesquisaGratuidadeJovem) {
			gratuidadeJovem = gratuidadeJovem + ((Categoria)categoria).getCategoriaId() + ",";	
		}
		// Remove separador desnecessário
		gratuidadeJovem = gratuidadeJovem.substring(0, gratuidadeJovem.length() - 1);
		
		String descontoJovem = "";
		for (Object categoria : pesquisaDescontoJovem) {
			descontoJovem = descontoJovem + ((Categoria)categoria).getCategoriaId() + ",";	
		}
		// Remove separador desnecessário
		descontoJovem = descontoJovem.substring(0, descontoJovem.length() - 1);
		
		// Professor and estudante ids follow the same join and trim: a single id 9 gives "9," and
		// then "9". An empty list throws before any SQL runs.
		String gratuidadeProfessor = "";
		for (Object categoria : pesquisaGratuidadeProfessor) {
			gratuidadeProfessor = gratuidadeProfessor + ((Categoria)categoria).getCategoriaId() + ",";
		}
		// Remover separador desnecessário
		gratuidadeProfessor = gratuidadeProfessor.substring(0, gratuidadeProfessor.length() - 1);
		
		String gratuidadeEstudante = "";
		for (Object categoria : pesquisaGratuidadeEstudante ) {
			gratuidadeEstudante = gratuidadeEstudante + ((Categoria)categoria).getCategoriaId() + ",";
		}
		// Remover separador desnecessário
		gratuidadeEstudante = gratuidadeEstudante.substring(0, gratuidadeEstudante.length() - 1);
		
		// Converte localOrigem e localDestino para o codantt da parada
		StringBuilder sb = new StringBuilder();

		sb.append("SELECT subAlias.antt, ");
		sb.append("       subAlias.prefixo, ");
		sb.append("       subAlias.mes, ");
		sb.append("       subAlias.ano, ");
		sb.append("       po.codantt localOrigem, ");
		sb.append("       pd.codantt localDestino, ");
		sb.append("       sum(subAlias.passageirosida) as passageirosida, ");
		sb.append("       sum(subAlias.passageirosvolta) as passageirosvolta, ");
		sb.append("       sum(subAlias.gratuidadepasselivreida) as gratuidadepasselivreida, ");
		sb.append("       sum(subAlias.gratuidadepasselivrevolta) as gratuidadepasselivrevolta, ");
		sb.append("       sum(subAlias.gratuidadeidosoida) as gratuidadeidosoida, ");
		sb.append("       sum(subAlias.gratuidadeidosovolta) as gratuidadeidosovolta, ");
		sb.append("       sum(subAlias.descontoidosoida) as descontoidosoida, ");
		sb.append("       sum(subAlias.descontoidosovolta) as descontoidosovolta, ");
		sb.append("       sum(subAlias.gratuidadejovenida) as gratuidadejovenida, ");
		sb.append("       sum(subAlias.gratuidadejovenvolta) as gratuidadejovenvolta, ");
		sb.append("       sum(subAlias.descontojovenida) as descontojovenida, ");
		sb.append("       sum(subAlias.descontojovenvolta) as descontojovenvolta, ");	
		// The four new sums come after the jovem columns. BeanListHandler maps them onto the
		// estudante and professor properties by label.
		sb.append("       sum(subAlias.gratuidadeestudanteida)   as gratuidadeestudanteida, ");	
		sb.append("       sum(subAlias.gratuidadeestudantevolta) as gratuidadeestudantevolta, ");	
		sb.append("       sum(subAlias.gratuidadeprofessorida)   as gratuidadeprofessorida, ");	
		sb.append("       sum(subAlias.gratuidadeprofessorvolta) as gratuidadeprofessorvolta ");	
		
		sb.append("FROM   (SELECT subResp.antt                                   antt, ");
		sb.append("               subResp.prefixo                                prefixo, ");
		sb.append("               subResp.mes                                    mes, ");
		sb.append("               subResp.ano                                    ano, ");
		sb.append("               coalesce(ase.aliasorigen_id, subResp.localorigem)   aliasorigen, ");
		sb.append("               coalesce(ase.aliasdestino_id, subResp.localdestino) aliasdestino, ");
		sb.append("               subResp.passageirosida                    passageirosida, ");
		sb.append("               subResp.passageirosvolta                  passageirosvolta, ");
		sb.append("               subResp.gratuidadepasselivreida 			gratuidadepasselivreida, ");
		sb.append("               subResp.gratuidadepasselivrevolta 		gratuidadepasselivrevolta, ");
		sb.append("               subResp.gratuidadeidosoida 				gratuidadeidosoida, ");
		sb.append("               subResp.gratuidadeidosovolta				gratuidadeidosovolta, ");
		sb.append("               subResp.descontoidosoida                  descontoidosoida, ");
		sb.append("               subResp.descontoidosovolta                descontoidosovolta, ");
		sb.append("               subResp.gratuidadejovenida 				gratuidadejovenida, ");
		sb.append("               subResp.gratuidadejovenvolta				gratuidadejovenvolta, ");
		sb.append("               subResp.descontojovenida                  descontojovenida, ");
		sb.append("               subResp.descontojovenvolta                descontojovenvolta, ");
		
		sb.append("               subResp.gratuidadeestudanteida 			gratuidadeestudanteida, ");
		sb.append("               subResp.gratuidadeestudantevolta			gratuidadeestudantevolta, ");
		sb.append("               subResp.gratuidadeprofessorida 			gratuidadeprofessorida, ");
		sb.append("               subResp.gratuidadeprofessorvolta			gratuidadeprofessorvolta ");
		
		sb.append("        FROM   (SELECT distinct r.ruta_id 			ruta_id, ");
		sb.append("						  e.codantt           			antt, ");
		sb.append("                       r.prefixo                     prefixo, ");
		sb.append("                       To_char(c.feccorrida, 'MM')   mes, ");
		sb.append("                       To_char(c.feccorrida, 'yyyy') ano, ");
		sb.append("                       po.parada_id 					localorigem, ");
		sb.append("                       pd.parada_id 					localdestino, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN (SELECT categoria_id FROM   categoria WHERE  grupocategoria_id IS NULL) THEN Count(*) END, 0) passageirosida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN (SELECT categoria_id FROM   categoria WHERE  grupocategoria_id IS NULL) THEN Count(*) END, 0) passageirosvolta, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN ( " + gratuidade + " ) THEN Count(*) END, 0) gratuidadepasselivreida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN ( " + gratuidade + " ) THEN Count(*) END, 0) gratuidadepasselivrevolta, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN ( " + gratuidadeIdoso + " ) THEN Count(*) END, 0) gratuidadeidosoida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN ( " + gratuidadeIdoso + " ) THEN Count(*) END, 0) gratuidadeidosovolta, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN ( " + descontoIdoso + " ) THEN Count(*) END, 0) descontoidosoida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN ( " + descontoIdoso + " ) THEN Count(*) END, 0) descontoidosovolta, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN ( " + gratuidadeJovem + " ) THEN Count(*) END, 0) gratuidadejovenida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN ( " + gratuidadeJovem + " ) THEN Count(*) END, 0) gratuidadejovenvolta, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN ( " + descontoJovem + " ) THEN Count(*) END, 0) descontojovenida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN ( " + descontoJovem + " ) THEN Count(*) END, 0) descontojovenvolta, ");
		
		// Same direction-and-category CASE pattern, now feeding the estudante and professor
		// counts.
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN ( " + gratuidadeEstudante + " ) THEN Count(*) END, 0) gratuidadeestudanteida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN ( " + gratuidadeEstudante + " ) THEN Count(*) END, 0) gratuidadeestudantevolta, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 1 AND b.categoria_id IN ( " + gratuidadeProfessor + " ) THEN Count(*) END, 0) gratuidadeprofessorida, ");
		sb.append("                       Nvl(CASE WHEN r.indsentidoida = 0 AND b.categoria_id IN ( " + gratuidadeProfessor + " ) THEN Count(*) END, 0) gratuidadeprofessorvolta ");
		
		
		// Same joins and filters as the other overload, so both reports count the same tickets and
		// differ only in the extra columns.
		sb.append("                FROM   ruta_empresa re ");
		sb.append("                       left join empresa \t  e ON e.empresa_id = re.empresa_id ");
		sb.append("                       left join ruta \t\t  r ON re.ruta_id 	= r.ruta_id ");
		sb.append("                       left join corrida \t  c ON c.ruta_id 	= r.ruta_id ");
		sb.append("                       left outer join boleto  b ON c.corrida_id = b.corrida_id AND c.feccorrida = b.feccorrida ");
		
		sb.append("                       left outer join parada po ON po.parada_id = b.origen_id ");
		sb.append("                       left outer join parada pd ON pd.parada_id = b.destino_id ");
		sb.append("                WHERE  e.empresa_id = ?  ");
		sb.append("                       AND re.activo = 1 ");
		sb.append("                       AND r.activo = 1 ");
		sb.append("                       AND e.activo = 1 ");
		sb.append("                       AND r.orgaoconcedente_id = 3 ");
		sb.append("                       AND b.numasiento IS NOT NULL ");
		sb.append("                       AND b.motivocancelacion_id IS NULL ");
		sb.append("                       AND b.indstatusoperacion =  'F' ");
		sb.append("                       AND b.activo = 1 ");
		sb.append("                       AND e.codantt IS NOT NULL ");
		sb.append("                       AND c.feccorrida BETWEEN To_date(?, 'dd/MM/yyyy') AND To_date (?, 'dd/MM/yyyy') ");
		sb.append("						  AND b.categoria_id <> (select valorconstante from constante where NOMBCONSTANTE = 'GRATUIDADE_CRIANCA')");
		sb.append("                GROUP  BY e.codantt, ");
		sb.append("                          r.prefixo, ");
		sb.append("                          To_char(c.feccorrida, 'MM'), ");
		sb.append("                          To_char(c.feccorrida, 'yyyy'), ");
		sb.append("                          po.parada_id, ");
		sb.append("                          pd.parada_id, ");
		sb.append("                          r.indsentidoida, ");
		sb.append("                          b.categoria_id, ");
		sb.append(" 						  r.ruta_id ");
		sb.append("				ORDER BY e.codantt, ");
		sb.append("					     r.prefixo) subResp ");
		sb.append("               left join alias_servico ase ON " +
				"( subResp.localorigem  = ase.origen_id AND subResp.localdestino = ase.destino_id  and ase.ruta_id = subResp.ruta_id and ase.activo = 1) ");

		sb.append(" ORDER BY subResp.antt,");
		sb.append(" subResp.prefixo");
		sb.append(" ) subAlias");
		sb.append("       inner join parada po ON ( subAlias.aliasorigen = po.parada_id ) ");
		sb.append("       inner join parada pd ON ( subAlias.aliasdestino = pd.parada_id ) ");
		sb.append("GROUP  BY mes, ");
		sb.append("          ano, ");
		sb.append("          antt, ");
		sb.append("          prefixo, ");
		sb.append("          po.codantt, ");
		sb.append("          pd.codantt ");
		sb.append("ORDER  BY mes, ");
		sb.append("          ano, ");
		sb.append("          antt, ");
		sb.append("          prefixo, ");
		sb.append("          localOrigem, ");
		sb.append("          localDestino ");
		
		QueryRunner queryRunner = new QueryRunner(dataSourceRead, true);

		ResultSetHandler<List<MovimentoSecoes>> handler = new BeanListHandler<MovimentoSecoes>(MovimentoSecoes.class);

		List<MovimentoSecoes> returnedList = new ArrayList<MovimentoSecoes>();
		
		try {
			// Parameters bind exactly as in the other overload.
			returnedList = queryRunner.query(sb.toString(),	handler, new Object[]{empresaId, sdf.format(fecInicio), sdf.format(fecFinal)});
		} catch (SQLException e) {
			log.error("",e);
		}

		return returnedList;
	}
	
	
	/**
	 * Lists the expected sections of the company: each antt, prefix and pair of alias stop codes
	 * from the segments of its active routes under orgaoconcedente_id 3. getMovimentoSecoes copies
	 * this list per month and removes the sections that have movement.
	 */
	private List<PrefixoAntt> buscaPrefixoEmpresaOrigenDestino(Integer empresaId) {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(" SELECT DISTINCT ");
		sb.append("        subAlias.antt,  ");
		sb.append("        subAlias.prefixo,  ");
		// Orientation follows the route direction: an ida route keeps the alias origin and
		// destination, and any other route swaps them. Example: a volta segment with alias stops X
		// to Y is listed as Y to X, the same swap applied to unmatched volta rows.
		sb.append("        CASE WHEN subAlias.indIda = 1 THEN po.codantt ELSE pd.codantt END localOrigem, ");
		sb.append("        CASE WHEN subAlias.indIda = 1 THEN pd.codantt ELSE po.codantt END localDestino ");
		sb.append(" FROM   (SELECT distinct subResp.antt  antt, ");
		sb.append("                subResp.prefixo        prefixo, ");
		sb.append("                ase.aliasorigen_id     aliasorigen,  ");
		sb.append("                ase.aliasdestino_id    aliasdestino, ");
		sb.append("                subResp.indIda         indIda ");
		// Innermost level: distinct route, antt, prefix, segment origin stop, segment destination
		// stop and direction flag for each tramo reached through RUTA_COMBINACION.
		sb.append("         FROM   (SELECT distinct r.ruta_id 			ruta_id,  ");
		sb.append("                        e.codantt           			antt,  ");
		sb.append("                        r.prefixo                prefixo,  ");
		sb.append("                        po.parada_id             localorigem,  ");
		sb.append("                        pd.parada_id             localdestino, ");
		sb.append("                        r.INDSENTIDOIDA          indIda ");
		sb.append("                 FROM   ruta_empresa re  ");
		sb.append("                        join empresa \t        e ON re.empresa_id = e.empresa_id  ");
		sb.append("                        join ruta \t\t          r ON re.ruta_id 	 = r.ruta_id  ");
		sb.append("                        join RUTA_COMBINACION rc on rc.RUTA_ID    = r.ruta_id ");
		sb.append("                        join tramo            tr on tr.TRAMO_ID   = rc.TRAMO_ID ");
		sb.append("                        join parada           po ON po.parada_id  = tr.origen_id  ");
		sb.append("                        join parada           pd ON pd.parada_id  = tr.destino_id  ");
		sb.append("                 WHERE  e.empresa_id  = ?   ");
		sb.append("                        AND re.activo = 1  ");
		sb.append("                        AND r.activo = 1  ");
		sb.append("                        AND r.orgaoconcedente_id = 3  ");
		sb.append("                        AND e.codantt IS NOT NULL  ");
		sb.append("                 GROUP  BY e.codantt,  ");
		sb.append("                           r.prefixo,  ");
		sb.append("                           po.parada_id,  ");
		sb.append("                           pd.parada_id,  ");
		sb.append("                           r.ruta_id, ");
		sb.append("                           r.INDSENTIDOIDA ");
		sb.append("                 ORDER BY e.codantt,  ");
		sb.append("                          r.prefixo) subResp  ");
		// This join is inner, so a segment yields a section only when an alias_servico row exists
		// for its route and stop pair. The alias stops are reported, not the segment's own.
		sb.append("                join alias_servico ase ON ( subResp.localorigem = ase.origen_id AND subResp.localdestino = ase.destino_id  and ase.ruta_id = subResp.ruta_id)  ");
		sb.append("  ORDER BY subResp.antt, ");
		sb.append("  subResp.prefixo ) subAlias ");
		sb.append("        join parada po ON ( subAlias.aliasorigen = po.parada_id )  ");
		sb.append("        join parada pd ON ( subAlias.aliasdestino = pd.parada_id )  ");
		// Sections whose two alias stops share one codantt are left out.
		sb.append(" WHERE po.codantt <> pd.codantt ");
		// Grouping includes indIda, so the same codes can come from both an ida and a volta route.
		// SELECT DISTINCT over the oriented columns then collapses rows that end up identical.
		sb.append(" GROUP  BY antt,  ");
		sb.append("           prefixo,  ");
		sb.append("           po.codantt,  ");
		sb.append("           pd.codantt , ");
		sb.append("           indIda ");
		sb.append(" ORDER  BY antt,  ");
		sb.append("           prefixo,  ");
		sb.append("           localOrigem,   ");
		sb.append("           localDestino ");
		
		QueryRunner queryRunner = new QueryRunner(dataSourceRead, true);
		
		ResultSetHandler<List<PrefixoAntt>> handler = new BeanListHandler<PrefixoAntt>(PrefixoAntt.class);
		
		List<PrefixoAntt> returnedList = new ArrayList<PrefixoAntt>();
		
		try {

			returnedList = queryRunner.query(sb.toString(), handler, new Object[]{empresaId});
			
		} catch (SQLException e) {
			// Logged and returned empty on failure; with no expected sections, getMovimentoSecoes
			// adds no zero rows.
			log.error("",e);
		}
		
		return returnedList;
	}

	/**
	 * Gera os dados do relatório de movimentos de secoes incluindo as gratuidades de estudante e professor.
	 */
	@Override
	public List<String> getMovimentoSecoes(Date fecInicio, Date fecFinal, Integer empresaId, List<Object> pesquisaGratuidade,
			List<Object> pesquisaDescontoIdoso, List<Object> pesquisaGratuidadeIdoso, List<Object> pesquisaDescontoJovem, List<Object> pesquisaGratuidadeJovem,
			List<Object> pesquisaGratuidadeEstudante, List<Object> pesquisaGratuidadeProfessor) {
		
		// Consulta os dados de movimento.
		List<MovimentoSecoes> listResultConsulta = consultaMovimentoSecoes(fecInicio, fecFinal, empresaId, pesquisaGratuidade, pesquisaDescontoIdoso,
				pesquisaGratuidadeIdoso, pesquisaDescontoJovem, pesquisaGratuidadeJovem, pesquisaGratuidadeEstudante, pesquisaGratuidadeProfessor);
		
		// Altera as informações de volta para ida
		List<MovimentoSecoes> listResultIdaVoltaInvertida = new ArrayList<>();
		// Armazena os registros de volta sem registro de ida
		List<MovimentoSecoes> listVoltasSemIda = new ArrayList<>();

		// Section export including the estudante and professor columns. It follows the same
		// pairing, zero-row and sorting flow as the other overload, but takes the descontoIdoso
		// list before gratuidadeIdoso in its parameters.
		for (MovimentoSecoes ms : listResultConsulta) {
			
			Boolean achou = Boolean.FALSE;
			
			// isIda still checks only the four main categories. A row whose only tickets are
			// estudante or professor ida tickets is handled as volta, and is swapped later if no
			// reversed ida row exists.
			if (isIda(ms)) {
				
				for (MovimentoSecoes ms2 : listResultConsulta) {
					
					if (ms != null && ms2 != null && ms.getLocalOrigem() != null && ms2.getLocalOrigem() != null) {
						
						// Same reversed-section match as the other overload: origin and
						// destination crossed, partner not ida, same prefix, year and month. Antt
						// is not compared.
						if (ms.getLocalOrigem().equals(ms2.getLocalDestino())
								&& ms2.getLocalOrigem().equals(ms.getLocalDestino())
								&& (!isIda(ms2))
								&& ms2.getPrefixo().equals(ms.getPrefixo())
								&& ms2.getAno().equals(ms.getAno()) && ms2.getMes().equals(ms.getMes())) {
							// The partner's volta counters replace those of ms, as in the other
							// overload.
							ms.setDescontoIdosoVolta(ms2.getDescontoIdosoVolta());
							ms.setGratuidadeIdosoVolta(ms2.getGratuidadeIdosoVolta());
							ms.setGratuidadePasseLivreVolta(ms2.getGratuidadePasseLivreVolta());
							ms.setPassageirosVolta(ms2.getPassageirosVolta());
							ms.setGratuidadeJovenVolta(ms2.getGratuidadeJovenVolta());
							ms.setDescontoJovenVolta(ms2.getDescontoJovenVolta());
							ms.setDescontoJovenVolta(ms2.getDescontoJovenVolta());
							// Unlike the other categories, the estudante and professor ida values
							// of the matched reverse row are also added to this row, not only the volta
							// values.
							ms.setGratuidadeEstudanteIda(ms.getGratuidadeEstudanteIda() + ms2.getGratuidadeEstudanteIda());
							ms.setGratuidadeEstudanteVolta(ms2.getGratuidadeEstudanteVolta());
							ms.setGratuidadeProfessorIda(ms.getGratuidadeProfessorIda() + ms2.getGratuidadeProfessorIda());
							ms.setGratuidadeProfessorVolta(ms2.getGratuidadeProfessorVolta());
							// Each ida row is added exactly once, here or after the loop.
							listResultIdaVoltaInvertida.add(ms);
							achou = Boolean.TRUE;
							break;
						}
					
					}
				}
				
				if (! achou) {
					listResultIdaVoltaInvertida.add(ms);
				}
				
			} else {
				// Collected now and handled after all ida rows are placed, so the drop check sees
				// the full ida list.
				listVoltasSemIda.add(ms);
			}
		}
		
		for (MovimentoSecoes volta : listVoltasSemIda) {
			Boolean achou = Boolean.FALSE;
			
			for (MovimentoSecoes idaVolta : listResultIdaVoltaInvertida) {
				
				// A volta row is dropped when an ida row with the reversed origin and destination
				// and the same prefixo and month is already in the result. Its counts were merged into that
				// row in the first loop, so adding it again would report the section twice.
				if (idaVolta != null && idaVolta.getLocalOrigem() != null
						&& volta != null && volta.getLocalOrigem() != null && volta.getPrefixo() != null
						&& idaVolta.getLocalOrigem().equals(volta.getLocalDestino())
						&& volta.getLocalOrigem().equals(idaVolta.getLocalDestino())
						&& volta.getPrefixo().equals(idaVolta.getPrefixo())
						&& volta.getAno().equals(idaVolta.getAno()) && volta.getMes().equals(idaVolta.getMes())) {
					achou = Boolean.TRUE;
					break;
				}
			}
			// Unmatched volta rows are swapped into the orientation of
			// buscaPrefixoEmpresaOrigenDestino and keep their counters in the volta columns. A
			// later identical volta row would then match this swapped row and be dropped.
			if (! achou) {
				
				String origem = volta.getLocalOrigem();
				String destino = volta.getLocalDestino();
				
				volta.setLocalDestino(origem);
				volta.setLocalOrigem(destino);

				listResultIdaVoltaInvertida.add(volta);
			}
			
		}

		// Recupera os meses e anos com registros.
		List<String> periodos = new ArrayList<String>();
		// Only months with at least one merged row receive zero rows.
		for (MovimentoSecoes ms : listResultIdaVoltaInvertida) {
			String periodo = ms.getAno() + HYPHEN + ms.getMes();
			if (! periodos.contains(periodo)) {
				periodos.add(periodo);
			}
		}

		// Lista de prefixo da empresa
		List<PrefixoAntt> prefixos = buscaPrefixoEmpresaOrigenDestino(empresaId);
		
		// Grupo de meses/anos e prefixo da empresa
		HashMap<String, List<PrefixoAntt>> periodosPrefixos = new HashMap<String, List<PrefixoAntt>>();
		
		// A separate list copy per month, so removals stay within their month.
		for (String pd : periodos) {
			periodosPrefixos.put(pd, new ArrayList<PrefixoAntt>(prefixos));
		}
		
		// Para cada periodo/prefixo remove o registro se já existir.
		for (MovimentoSecoes ms : listResultIdaVoltaInvertida) {
			// Rows are looked up by antt, prefix, origin and destination within their month. A
			// section is removed from that month's pending list only when PrefixoAntt equality
			// finds it.
			String periodo = ms.getAno() + HYPHEN + ms.getMes();
			
			// Monta prefixo.
			PrefixoAntt prefixoAntt = new PrefixoAntt();
			prefixoAntt.setAntt(ms.getAntt());
			prefixoAntt.setPrefixo(ms.getPrefixo());
			prefixoAntt.setLocalDestino(ms.getLocalDestino());
			prefixoAntt.setLocalOrigem(ms.getLocalOrigem());
			
			if (periodosPrefixos.get(periodo).contains(prefixoAntt)) {
				periodosPrefixos.get(periodo).remove(prefixoAntt);
			}
		}
		
		// Cria registro com 0 em todas as colunas para os periodos/prefixos sem registro
		for (String key : periodosPrefixos.keySet()) {
			// Year and month are rebuilt from the key, for example "2021-12" to 2021 and 12.
			String [] periodo = key.split(HYPHEN);
			Integer ano = Integer.parseInt(periodo[0]);
			Integer mes = Integer.parseInt(periodo[1]);
			
			// Each pending section becomes a row with every counter at zero.
			for (PrefixoAntt prefixoAntt : periodosPrefixos.get(key)) {
				MovimentoSecoes ms = new MovimentoSecoes();
				ms.setAno(ano);
				ms.setMes(mes);
				ms.setAntt(prefixoAntt.getAntt());
				ms.setPrefixo(prefixoAntt.getPrefixo());
				ms.setLocalDestino(prefixoAntt.getLocalDestino());
				ms.setLocalOrigem(prefixoAntt.getLocalOrigem());
				ms.setDescontoIdosoIda(NumberUtils.INTEGER_ZERO);
				ms.setDescontoIdosoVolta(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadeIdosoIda(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadeIdosoVolta(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadeJovenIda(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadeJovenVolta(NumberUtils.INTEGER_ZERO);
				ms.setDescontoJovenIda(NumberUtils.INTEGER_ZERO);
				ms.setDescontoJovenVolta(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadePasseLivreIda(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadePasseLivreVolta(NumberUtils.INTEGER_ZERO);
				ms.setPassageirosIda(NumberUtils.INTEGER_ZERO);
				ms.setPassageirosVolta(NumberUtils.INTEGER_ZERO);
				// The four estudante and professor counters are zeroed as well, so no counter of a
				// fill-in row is left unset.
				ms.setGratuidadeEstudanteIda(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadeEstudanteVolta(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadeProfessorIda(NumberUtils.INTEGER_ZERO);
				ms.setGratuidadeProfessorVolta(NumberUtils.INTEGER_ZERO);
				
				// Fill-in rows are appended only after the removal pass, so they are never looked
				// up themselves.
				listResultIdaVoltaInvertida.add(ms);
			}
		}
		
		// Ordena a lista
		Collections.sort(listResultIdaVoltaInvertida, new Comparator() {

			// Same six-key order as the other overload: year, month, then antt, prefix, origin and
			// destination ignoring case.
			public int compare(Object o1, Object o2) {

				MovimentoSecoes c1 = (MovimentoSecoes) o1;
				MovimentoSecoes c2 = (MovimentoSecoes) o2;

				int result = c1.getAno().compareTo(c2.getAno());

				if (result == 0) {
					result = c1.getMes().compareTo(c2.getMes());
				}
				
				if (result == 0) {
					result = c1.getAntt().compareToIgnoreCase(c2.getAntt());
				}
				
				if (result == 0) {
					result = c1.getPrefixo().compareToIgnoreCase(c2.getPrefixo());
				}
				
				if (result == 0) {
					result = c1.getLocalOrigem().compareToIgnoreCase(c2.getLocalOrigem());
				}
				
				if (result == 0) {
					result = c1.getLocalDestino().compareToIgnoreCase(c2.getLocalDestino());
				}
				
				return result;
			}
		});
		
		List<String> movimentosSecoes = new ArrayList<String>();
		// Header of 22 columns. Unlike the other overload, the rows here are rendered with
		// MovimentoSecoes.toString instead of toStringSisdap, and the header only fits if that
		// method emits the same order.
		movimentosSecoes.add("empresa;prefixo;local_origem;local_destino;mes;ano;passageiro_ida;passageiro_volta;gratuidade_ida;" +
							 "gratuidade_volta;idoso_ida;idoso_volta;desconto_ida;desconto_volta;gratuidade_jovem_ida;gratuidade_jovem_volta;" +
							 "gratuidade_jovem_desconto_ida;gratuidade_jovem_desconto_volta;gratuidade_estudante_ida;gratuidade_estudante_volta;" +
							 "gratuidade_professoe_ida;gratuidade_professor_volta");
		for (MovimentoSecoes ms : listResultIdaVoltaInvertida) {
			movimentosSecoes.add(ms.toString());
		}
		
		return movimentosSecoes;
	}
	
}
