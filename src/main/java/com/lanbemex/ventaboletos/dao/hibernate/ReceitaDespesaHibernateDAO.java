/*
 * Reads active cash-desk extra-event entries (CAJA_DIVERSOS) through a read data source and maps
 * them into report beans in four shapes: one row per entry with its payment forms split out,
 * income and expense totals per sales point, and sums per sales point and event type in two
 * orderings. Each report method builds SQL with the same core joins, calls adicionarFiltros to
 * append the shared WHERE conditions and fill parametrosFiltro, then calls setParametros to bind
 * that map into a NamedParameterStatement. Because parametrosFiltro is an instance field written
 * by the first call and read by the second, the two must run in that order inside one report
 * method. The synchronized report methods keep another thread from replacing the map between them.
 * Any failure is logged and rethrown as BusinessException.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.constantes.TipoEventoExtra;
import com.lanbemex.ventaboletos.dao.ReceitaDespesaDAO;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.relatorios.receitaDespesa.RelatorioFinanceiroReceitasDespesasBean;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("receitaDespesaDAO")
public class ReceitaDespesaHibernateDAO implements ReceitaDespesaDAO {
	private static final Logger log = Logger.getLogger(ReceitaDespesaHibernateDAO.class);
	
	/**
	 * Every report opens its connection from this data source and closes it in its own finally
	 * block.
	 */
	@Autowired private DataSource dataSourceRead;

	/**
	 * Named filter values collected by adicionarFiltros for the current query; it is rebuilt on
	 * every call and consumed by setParametros, so it only holds the last query's values.
	 */
	private Map<String, Object> parametrosFiltro;
	
	/* (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.dao.ReceitaDespesaDAO#getRelatorioDetalhado(java.util.Map)
	 */
	@Override
	public synchronized List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioDetalhado(Map<String, Object> parametros) throws BusinessException {
		Connection con = null;
	 
		try
		{
			con = dataSourceRead.getConnection();
			
			StringBuilder sql = new StringBuilder();
			
			// LISTAGG folds all payment rows of one entry into a single DESCPAGO string shaped
			// "code /amount;code /amount", which setFormasDePagamento and setValorFormaPagamento
			// later split on ";" and "/".
			sql.append( 
			" SELECT "
			+"LISTAGG(fp.cvepago||' /'||CAST(cfp.IMPORTE AS VARCHAR(10)),';') WITHIN GROUP( ORDER BY 1 DESC ) AS descpago,"
			+" C.FECHORVTA, P.PUNTOVENTA_ID, P.NOMBPUNTOVENTA, P.NUMPUNTOVENTA, TE.TIPOEVENTOEXTRA_ID, TE.DESCTIPOEVENTO, "
			+" C.NUMSERIEPREIMPRESA, C.NUMFOLIOPREIMPRESO, E.NUMDOCUMENTO,E.EVENTOEXTRA_ID, TE.CVETIPOEVENTO, E.BOLETO_ID,"
			+" E.DESCINFO, U.NOMBUSUARIO "
			+" FROM CAJA_DIVERSOS C ");
			
			sql.append(" JOIN EVENTO_EXTRA E ON E.EVENTOEXTRA_ID = C.EVENTOEXTRA_ID ")
				.append(" JOIN TIPO_EVENTO_EXTRA TE ON TE.TIPOEVENTOEXTRA_ID = E.TIPOEVENTOEXTRA_ID ")
				.append(" JOIN PUNTO_VENTA P ON P.PUNTOVENTA_ID = C.PUNTOVENTA_ID ")
				.append(" JOIN CAJA_DIVERSOS_PAGO cfp ON ( c.cajadiversos_id = cfp.cajadiversos_id)")
				.append(" JOIN FORMA_PAGO fp ON ( cfp.formapago_id = fp.formapago_id )")
				.append(" LEFT JOIN BOLETO B ON B.BOLETO_ID = E.BOLETO_ID ")
				.append(" LEFT JOIN USUARIO U ON U.USUARIO_ID = C.USUARIO_ID ")
				.append("WHERE C.ACTIVO = 1 ");
			// Filters are appended right after "WHERE C.ACTIVO = 1 ", so each condition they add
			// starts with AND; they must come before GROUP BY.
			adicionarFiltros(sql, parametros);
			
			// GROUP BY lists every non-aggregated select column so LISTAGG collapses only the
			// payment rows, giving one result row per cash-desk entry.
			sql .append(" GROUP BY " ) 
			
			.append( "c.fechorvta, " ) 
			.append( "p.puntoventa_id, " ) 
			.append( "p.nombpuntoventa, " ) 
			.append( "p.numpuntoventa, " ) 
			.append( "te.tipoeventoextra_id, " ) 
			.append( "te.desctipoevento, " ) 
			.append( "c.numseriepreimpresa, " ) 
			.append( "c.numfoliopreimpreso, "  ) 
			.append( "e.numdocumento, " ) 
			.append( "e.eventoextra_id, " ) 
			.append( "te.cvetipoevento, " ) 
			.append( "e.boleto_id, " ) 
			.append( "u.NOMBUSUARIO, " ) 
			.append( "e.descinfo " ) 
			;
			
			sql.append("ORDER BY C.FECHORVTA, TE.DESCTIPOEVENTO, P.NOMBPUNTOVENTA, P.NUMPUNTOVENTA");
			
			// The filter map is bound only after the statement is created from the final SQL text,
			// since the named placeholders must already be in it.
			NamedParameterStatement stmt = new NamedParameterStatement(con, sql.toString());
			setParametros(stmt);
			
			// Event types whose code is in this set take their document number from BOLETO_ID
			// instead of NUMDOCUMENTO.
			final HashSet<String> tiposEventosSubstituir = new HashSet<String>();
			tiposEventosSubstituir.add(TipoEventoExtra.TARIFA_SAFER.toString());
			
			ResultSet resultSet = stmt.executeQuery();

			List<RelatorioFinanceiroReceitasDespesasBean> lsBean = new ArrayList<RelatorioFinanceiroReceitasDespesasBean>();

			while(resultSet.next())
			{
				RelatorioFinanceiroReceitasDespesasBean bean = new RelatorioFinanceiroReceitasDespesasBean();

				// A missing user (the LEFT JOIN found no USUARIO row) becomes an empty string
				// rather than null.
				final String bilheteiro = resultSet.getString("NOMBUSUARIO") != null ? resultSet.getString("NOMBUSUARIO") : ""; 
				
				bean.setDescTipoEvento(resultSet.getString("DESCTIPOEVENTO"));
				bean.setFecHorVta(resultSet.getDate("FECHORVTA"));
				bean.setTipoEventoExtraId(resultSet.getString("TIPOEVENTOEXTRA_ID"));
				bean.setNombPuntoVenta(resultSet.getString("NOMBPUNTOVENTA"));
				bean.setNumPuntoVenta(resultSet.getString("NUMPUNTOVENTA"));
				bean.setPuntoVentaId(resultSet.getInt("PUNTOVENTA_ID"));
				// The raw LISTAGG string is stored first because the two payment helpers below
				// read it back from the bean.
				bean.setFormaPagamento(resultSet.getString("DESCPAGO"));
				bean.setNumSeriePreImpresa(resultSet.getString("NUMSERIEPREIMPRESA"));
				bean.setNumFolioPreImpreso(resultSet.getString("NUMFOLIOPREIMPRESO"));
				bean.setCveTipoEvento(resultSet.getString("CVETIPOEVENTO"));
				bean.setDescricao(resultSet.getString("DESCINFO"));
				bean.setBilheteiro(bilheteiro);
				
				// Example: an entry whose CVETIPOEVENTO equals TARIFA_SAFER's string gets
				// numDocumento from BOLETO_ID; any other code, or a null code, uses NUMDOCUMENTO.
				if(bean.getCveTipoEvento() != null && tiposEventosSubstituir.contains(bean.getCveTipoEvento()))
					bean.setNumDocumento(resultSet.getString("BOLETO_ID"));
				else
					bean.setNumDocumento(resultSet.getString("NUMDOCUMENTO"));
				// Order matters: setValorFormaPagamento sets precio from the parsed values, and
				// indtipo on the next line is derived from that precio.
				setFormasDePagamento(bean);
				setValorFormaPagamento(bean);
				// indtipo is 1 when precio is zero or positive and 0 when it is negative.
				bean.setIndtipo(MoneyHelper.isMaiorIgual(bean.getPrecio(), BigDecimal.ZERO) ? 1 : 0);
				lsBean.add(bean);
			}

			return lsBean;
		}
		catch (Exception e)
		{
			// Any exception, including SQL, reflection or number parsing errors, is logged and
			// wrapped with its original message.
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if(con != null && !con.isClosed())
					con.close();
			}
			catch (SQLException e)
			{
				log.error(e.getMessage(), e);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.dao.ReceitaDespesaDAO#getRelatorioSintetico(java.util.Map)
	 */
	@Override
	public synchronized List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioSintetico(Map<String, Object> parametros) throws BusinessException {
		Connection con = null;
		
		try
		{
			con = dataSourceRead.getConnection();
			
			StringBuilder sql = new StringBuilder();
			
			sql.append("SELECT P.PUNTOVENTA_ID, P.NOMBPUNTOVENTA, P.NUMPUNTOVENTA, CDP.IMPORTE ")
				.append("FROM CAJA_DIVERSOS C ")
				.append("JOIN EVENTO_EXTRA E ON E.EVENTOEXTRA_ID = C.EVENTOEXTRA_ID ")
				.append("JOIN TIPO_EVENTO_EXTRA TE ON TE.TIPOEVENTOEXTRA_ID = E.TIPOEVENTOEXTRA_ID ")
				.append("JOIN PUNTO_VENTA P ON P.PUNTOVENTA_ID = C.PUNTOVENTA_ID ")
				.append("JOIN CAJA_DIVERSOS_PAGO CDP ON CDP.CAJADIVERSOS_ID = C.CAJADIVERSOS_ID ")
				.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = E.BOLETO_ID ")
				.append("WHERE C.ACTIVO = 1 ");
			adicionarFiltros(sql, parametros);
			
			sql.append("ORDER BY P.NOMBPUNTOVENTA, P.NUMPUNTOVENTA");
			
			NamedParameterStatement stmt = new NamedParameterStatement(con, sql.toString());
			setParametros(stmt);
			
			ResultSet resultSet = stmt.executeQuery();
			
			// Keyed by PUNTOVENTA_ID so that all payment rows of one sales point accumulate into
			// one bean.
			Map<Integer, RelatorioFinanceiroReceitasDespesasBean> map = new HashMap<Integer, RelatorioFinanceiroReceitasDespesasBean>();
			
			while(resultSet.next())
			{
				RelatorioFinanceiroReceitasDespesasBean bean = new RelatorioFinanceiroReceitasDespesasBean();
				bean.setPuntoVentaId(resultSet.getInt("PUNTOVENTA_ID"));
				bean.setNombPuntoVenta(resultSet.getString("NOMBPUNTOVENTA"));
				bean.setNumPuntoVenta(resultSet.getString("NUMPUNTOVENTA"));
				
				// The freshly read bean is discarded when the point was already seen, so the name
				// and number kept are those of the point's first row.
				if(map.containsKey(bean.getPuntoVentaId()))
					bean = map.get(bean.getPuntoVentaId());
				
				final BigDecimal precio = resultSet.getBigDecimal("IMPORTE");
				
				// Each payment amount is routed by sign. Example: rows of 100, -30 and 20 for one
				// point send 100 and 20 to receita and -30 to despesa.
				if(MoneyHelper.isMaiorIgual(precio, BigDecimal.ZERO)) {
					bean.setReceita(MoneyHelper.somar(bean.getReceita(), precio));
				} else {
					bean.setDespesa(MoneyHelper.somar(bean.getDespesa(), precio));
				}
				
				map.put(bean.getPuntoVentaId(), bean);
			}
			
			// The list follows the HashMap's iteration order, so the SQL ORDER BY does not carry
			// over to the result.
			List<RelatorioFinanceiroReceitasDespesasBean> lsBean = new ArrayList<RelatorioFinanceiroReceitasDespesasBean>(map.values());
			
			return lsBean;
		}
		catch (Exception e)
		{
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if(con != null && !con.isClosed())
					con.close();
			}
			catch (SQLException e)
			{
				log.error(e.getMessage(), e);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.dao.ReceitaDespesaDAO#getRelatorioAgencia(java.util.Map)
	 */
	@Override
	public synchronized List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioAgencia(Map<String, Object> parametros) throws BusinessException {
		Connection con = null;
		
		try
		{
			con = dataSourceRead.getConnection();
			
			StringBuilder sql = new StringBuilder();
			
			// Sums CAJA_DIVERSOS_PAGO amounts per sales point and event type; negative sums get
			// indtipo 0 and others 1.
			sql.append("SELECT P.PUNTOVENTA_ID, P.NOMBPUNTOVENTA, P.NUMPUNTOVENTA, TE.TIPOEVENTOEXTRA_ID, TE.DESCTIPOEVENTO, ")
				.append("SUM(CDP.IMPORTE) PRECIO ")
				.append("FROM CAJA_DIVERSOS C ")
				.append("JOIN EVENTO_EXTRA E ON E.EVENTOEXTRA_ID = C.EVENTOEXTRA_ID ")
				.append("JOIN TIPO_EVENTO_EXTRA TE ON TE.TIPOEVENTOEXTRA_ID = E.TIPOEVENTOEXTRA_ID ")
				.append("JOIN PUNTO_VENTA P ON P.PUNTOVENTA_ID = C.PUNTOVENTA_ID ")
				.append("JOIN CAJA_DIVERSOS_PAGO CDP ON CDP.CAJADIVERSOS_ID = C.CAJADIVERSOS_ID ")
				.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = E.BOLETO_ID ")
				.append("WHERE C.ACTIVO = 1 ");
			adicionarFiltros(sql, parametros);
			sql.append("GROUP BY P.PUNTOVENTA_ID, P.NOMBPUNTOVENTA, P.NUMPUNTOVENTA, TE.TIPOEVENTOEXTRA_ID, TE.DESCTIPOEVENTO ");
			
			sql.append("ORDER BY P.NOMBPUNTOVENTA, P.NUMPUNTOVENTA, TE.DESCTIPOEVENTO");
			
			NamedParameterStatement stmt = new NamedParameterStatement(con, sql.toString());
			setParametros(stmt);
			
			ResultSet resultSet = stmt.executeQuery();
			
			List<RelatorioFinanceiroReceitasDespesasBean> lsBean = new ArrayList<RelatorioFinanceiroReceitasDespesasBean>();
			
			while(resultSet.next())
			{
				RelatorioFinanceiroReceitasDespesasBean bean = new RelatorioFinanceiroReceitasDespesasBean();
				bean.setPuntoVentaId(resultSet.getInt("PUNTOVENTA_ID"));
				bean.setNombPuntoVenta(resultSet.getString("NOMBPUNTOVENTA"));
				bean.setNumPuntoVenta(resultSet.getString("NUMPUNTOVENTA"));
				bean.setPrecio(resultSet.getBigDecimal("PRECIO"));
				bean.setIndtipo(MoneyHelper.isMaiorIgual(bean.getPrecio(), BigDecimal.ZERO) ? 1 : 0);
				
				bean.setTipoEventoExtraId(resultSet.getString("TIPOEVENTOEXTRA_ID"));
				bean.setDescTipoEvento(resultSet.getString("DESCTIPOEVENTO"));
				
				lsBean.add(bean);
			}
			
			return lsBean;
		}
		catch (Exception e)
		{
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if(con != null && !con.isClosed())
					con.close();
			}
			catch (SQLException e)
			{
				log.error(e.getMessage(), e);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.dao.ReceitaDespesaDAO#getRelatorioEvento(java.util.Map)
	 */
	@Override
	public synchronized List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioEvento(Map<String, Object> parametros) throws BusinessException {
		Connection con = null;
		
		try
		{
			con = dataSourceRead.getConnection();
			
			StringBuilder sql = new StringBuilder();
			
			sql.append("SELECT P.PUNTOVENTA_ID, P.NOMBPUNTOVENTA, P.NUMPUNTOVENTA, TE.TIPOEVENTOEXTRA_ID, TE.DESCTIPOEVENTO, ")
				.append("SUM(CDP.IMPORTE) PRECIO  ")
				.append("FROM CAJA_DIVERSOS C ")
				.append("JOIN EVENTO_EXTRA E ON E.EVENTOEXTRA_ID = C.EVENTOEXTRA_ID ")
				.append("JOIN TIPO_EVENTO_EXTRA TE ON TE.TIPOEVENTOEXTRA_ID = E.TIPOEVENTOEXTRA_ID ")
				.append("JOIN PUNTO_VENTA P ON P.PUNTOVENTA_ID = C.PUNTOVENTA_ID ")
				.append("JOIN CAJA_DIVERSOS_PAGO CDP ON CDP.CAJADIVERSOS_ID = C.CAJADIVERSOS_ID ")
				.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = E.BOLETO_ID ")
				.append("WHERE C.ACTIVO = 1 ");
			adicionarFiltros(sql, parametros);
			sql.append("GROUP BY P.PUNTOVENTA_ID, P.NOMBPUNTOVENTA, P.NUMPUNTOVENTA, TE.TIPOEVENTOEXTRA_ID, TE.DESCTIPOEVENTO ");
			
			// Same query as getRelatorioAgencia, differing only in this ORDER BY, which groups
			// rows by event type before sales point.
			sql.append("ORDER BY TE.TIPOEVENTOEXTRA_ID, TE.DESCTIPOEVENTO, P.NOMBPUNTOVENTA");
			
			NamedParameterStatement stmt = new NamedParameterStatement(con, sql.toString());
			setParametros(stmt);
			
			ResultSet resultSet = stmt.executeQuery();
			
			List<RelatorioFinanceiroReceitasDespesasBean> lsBean = new ArrayList<RelatorioFinanceiroReceitasDespesasBean>();
			
			while(resultSet.next())
			{
				RelatorioFinanceiroReceitasDespesasBean bean = new RelatorioFinanceiroReceitasDespesasBean();
				bean.setPuntoVentaId(resultSet.getInt("PUNTOVENTA_ID"));
				bean.setNombPuntoVenta(resultSet.getString("NOMBPUNTOVENTA"));
				bean.setNumPuntoVenta(resultSet.getString("NUMPUNTOVENTA"));
				bean.setPrecio(resultSet.getBigDecimal("PRECIO"));
				bean.setIndtipo(MoneyHelper.isMaiorIgual(bean.getPrecio(), BigDecimal.ZERO) ? 1 : 0);
				
				bean.setTipoEventoExtraId(resultSet.getString("TIPOEVENTOEXTRA_ID"));
				bean.setDescTipoEvento(resultSet.getString("DESCTIPOEVENTO"));
				
				lsBean.add(bean);
			}
			
			return lsBean;
		}
		catch (Exception e)
		{
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if(con != null && !con.isClosed())
					con.close();
			}
			catch (SQLException e)
			{
				log.error(e.getMessage(), e);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void adicionarFiltros(StringBuilder sql, Map<String, Object> parametros)
	{
		// Resetting the map here keeps values from a previous query from being bound to this one.
		parametrosFiltro = new HashMap<String, Object> ();
		
		// With the LEFT JOIN on BOLETO, this keeps entries that have no ticket plus those whose
		// ticket row exists, and drops events pointing to a BOLETO_ID absent from BOLETO.
		sql.append(" AND (E.BOLETO_ID IS NULL OR E.BOLETO_ID = B.BOLETO_ID) ");

		if(parametros.containsKey("empresaId"))
		{
			sql.append("AND E.EMPRESA_ID = :empresaId ");
			parametrosFiltro.put("empresaId", parametros.get("empresaId"));
		}
		
		// The flag may be any object; its string form goes through BooleanUtils.toBoolean, so
		// "true", "yes" or "on" in any case enable it and a missing key means false.
		final boolean isDataFechamentoCaixa = parametros.get("isDataFechamentoCaixa") != null ? BooleanUtils.toBoolean(parametros.get("isDataFechamentoCaixa").toString()) : false;
		
		if(isDataFechamentoCaixa)
		{
			if(parametros.containsKey("fecInicio"))
			{
				// When the flag is on, the date range applies to C.FECCORTE; otherwise it applies
				// to C.FECHORVTA. Both expect the bound strings in DD/MM/YYYY HH24:MI:SS form.
				sql.append("AND C.FECCORTE >= TO_DATE(:fecInicio,'DD/MM/YYYY HH24:MI:SS') ");
				
				parametrosFiltro.put("fecInicio", parametros.get("fecInicio"));
			}
			
			if(parametros.containsKey("fecFinal"))
			{
				sql.append("AND C.FECCORTE <= TO_DATE(:fecFinal,'DD/MM/YYYY HH24:MI:SS') ");
				
				parametrosFiltro.put("fecFinal", parametros.get("fecFinal"));
			}
		}
		else
		{
			if(parametros.containsKey("fecInicio"))
			{
				sql.append("AND C.FECHORVTA >= TO_DATE(:fecInicio,'DD/MM/YYYY HH24:MI:SS') ");
				
				parametrosFiltro.put("fecInicio", parametros.get("fecInicio"));
			}
			
			if(parametros.containsKey("fecFinal"))
			{
				sql.append("AND C.FECHORVTA <= TO_DATE(:fecFinal,'DD/MM/YYYY HH24:MI:SS') ");
				
				parametrosFiltro.put("fecFinal", parametros.get("fecFinal"));
			}
		}
		
		// Only keys that are present add a condition, so a caller that omits a key gets no filter
		// on that column.
		if(parametros.containsKey("numDocumento"))
		{
			sql.append("AND E.NUMDOCUMENTO = :numDocumento ");
			parametrosFiltro.put("numDocumento", parametros.get("numDocumento"));
		}

		if(parametros.containsKey("indTipo"))
		{
			sql.append("AND TE.INDTIPO = :indTipo ");
			parametrosFiltro.put("indTipo", parametros.get("indTipo"));
		}
		
		// Sales point ids are not bound as parameters; each is parsed with Integer.valueOf and
		// written into the SQL text, so a non-numeric id throws and surfaces as BusinessException.
		if(parametros.containsKey("lsPuntoVenta")) {
			List<Object> values;
			if(parametros.get("lsPuntoVenta") instanceof Collection)
				values = new ArrayList<Object>((Collection<Object>) parametros.get("lsPuntoVenta"));
			else
				values = new ArrayList<Object>((List<Object>) parametros.get("lsPuntoVenta"));
			int size = values.size();
            Integer ls[] = new Integer[size];
            for (int i = 0; i < size; i++)
                ls[i] = Integer.valueOf(values.get(i).toString());

            // Example: ids [3, 7] become "AND C.PUNTOVENTA_ID IN (3,7) ".
            sql.append("AND C.PUNTOVENTA_ID IN (" + StringUtils.join(ls, ',') + ") ");
		}

		if(parametros.containsKey("lsEventosExtra"))
		{
			List<Object> values;
			if(parametros.get("lsEventosExtra") instanceof Collection)
				values = new ArrayList<Object>((Collection<Object>) parametros.get("lsEventosExtra"));
			else
				values = new ArrayList<Object>((List<Object>) parametros.get("lsEventosExtra"));
			int size = values.size();
            Integer ls[] = new Integer[size];
            for (int i = 0; i < size; i++)
                ls[i] = Integer.valueOf(values.get(i).toString());
            
			// Same inlining as the sales point list, applied to event type ids.
			sql.append("AND TE.TIPOEVENTOEXTRA_ID IN (" + StringUtils.join(ls, ',') + ") ");
		}
	}
	
	private void setParametros(NamedParameterStatement stmt) throws SQLException
	{
		// Binds every collected filter by name; the placeholders added by adicionarFiltros and the
		// keys put into this map always match, because each pair is added together.
		for(Map.Entry<String, Object> parametro : parametrosFiltro.entrySet())
        {
            stmt.setObject(parametro.getKey(), parametro.getValue());
        }
	}
	
	// DESCPAGO chega como "forma /valor;forma /valor"; cada item vai para setFormaPagamentoN via reflexao
	private void setFormasDePagamento(RelatorioFinanceiroReceitasDespesasBean bean) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// Returns without setting any payment field when DESCPAGO is null.
		String formasPagamento = bean.getFormaPagamento();
		if(formasPagamento != null) {
			String formaPagamento[] = formasPagamento.split("\\;");
			// With one item the setter is called directly; with several, item N is passed to
			// setFormaPagamentoN looked up by reflection, so the bean needs a setter for every
			// position that occurs.
			if(formaPagamento.length > 1) {				
				for(int contador = 0 ; contador < formaPagamento.length ; contador++) {
					Class cls = bean.getClass();
					String metodo = "setFormaPagamento"+ (contador+1);
					// getMethod throws NoSuchMethodException if the bean has no setter for this
					// position, which the calling report wraps in BusinessException.
					Method meth = cls.getMethod(metodo, String.class);
					meth.invoke(bean, formatarFormaDePagamento(formaPagamento[contador]));
				}
			} else {
				// For a single item the index 0 is always present, since split of a non-null
				// string yields at least one element.
				bean.setFormaPagamento1(formatarFormaDePagamento(formaPagamento[0]));
			}
			
		}
	}
	
	private void setValorFormaPagamento(RelatorioFinanceiroReceitasDespesasBean bean) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		String formasPagamento = bean.getFormaPagamento();
		if(formasPagamento != null) {
			String formaPagamento[] = formasPagamento.split("\\;");
			if(formaPagamento.length > 1) {				
				for(int contador = 0 ; contador < formaPagamento.length ; contador++) {
					Class cls = bean.getClass();
					String metodo = "setValorFormaPagamento"+ (contador+1);
					Method meth = cls.getMethod(metodo, BigDecimal.class);
					meth.invoke(bean, formatarValorFormaDePagamento(formaPagamento[contador]));
				}
				
			} else {
				bean.setValorFormaPagamento1(formatarValorFormaDePagamento(formaPagamento[0]));
			}
			
		}
		
		// precio is MoneyHelper.somar of the first three payment values only, whatever number of
		// payment forms was parsed.
		bean.setPrecio(MoneyHelper.somar(bean.getValorFormaPagamento1(), bean.getValorFormaPagamento2(), bean.getValorFormaPagamento3()));
		
	}
	
	private String formatarFormaDePagamento(String formaDePagamento) {
		if(formaDePagamento != null) {
			// Returns the text before the first "/"; the separator added in the SQL is " /", so
			// the code keeps its trailing space, for example "A /50" gives "A ".
			String[] formaPagamentoAuxilar = formaDePagamento.split("\\/");
			return formaPagamentoAuxilar[0];
		}
		return null;
	}
	
	private BigDecimal formatarValorFormaDePagamento(String formaDePagamento) {
			if(formaDePagamento != null) {
				String[] formaPagamentoAuxilar = formaDePagamento.split("\\/");
				
				// The amount after "/" has commas turned into dots and is trimmed before parsing,
				// so "A /20,5" gives 20.5; an item without "/" gives 0.0.
				return formaPagamentoAuxilar.length > 1 ? new BigDecimal(formaPagamentoAuxilar[1].replace(",", ".").trim()) : new BigDecimal("0.0");
			}
		return null;
	}
	
	
}
