/*
 * Reads and writes Tarifa rows through Hibernate sessions from the injected SessionFactory, using
 * three query styles: Criteria for lookups and existence checks, native SQL for the bulk period
 * copy and the flat TarifaVO report, and HQL for the bulk deactivation. Existence checks project a
 * row count and compare it with zero, so no entities are loaded. The bulk methods build their
 * statements by appending optional clauses to a StringBuilder, so each optional filter must keep
 * the clause order valid.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarifaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.TarifaVO;

import java.util.List;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.DateType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("tarifaDAO")
public class TarifaHibernateDAO extends GenericHibernateDAO<Tarifa, Integer> implements TarifaDAO {

	/**
	 * Used on the failure paths of the two bulk write methods, before their exceptions are
	 * rethrown.
	 */
	private static final Logger log = Logger.getLogger(TarifaHibernateDAO.class); 

	/**
	 * Spring injects the SessionFactory bean qualified as sessionFactory and hands it to the
	 * inherited setSessionFactory.
	 */
	@Autowired
	public TarifaHibernateDAO(
		@Qualifier("sessionFactory") SessionFactory factory) {
		
		setSessionFactory( factory );
	}
	
	/**
	 * Only rows whose activo flag is true are returned, so rows switched off by
	 * excluirTodasTarifas are left out.
	 */
	@Override
	public List<Tarifa> obtenerTodos() {
		Criteria c = super.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return (List<Tarifa>) c.list();
	}
	
	/**
	 * Checks for a duplicate on the seven-field key. The row's activo flag is not checked, so an
	 * inactive match also returns true.
	 */
	@Override
	public boolean existe(Marca marca, Tramo tramo, Moneda moneda, ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa, Ruta ruta, OrgaoConcedente orgaoConcedente){
		
		// Validate.notNull throws IllegalArgumentException on the first null argument, so every
		// key part must be given before any query runs.
		Validate.notNull(marca);
		Validate.notNull(tramo);
		Validate.notNull(moneda);
		Validate.notNull(claseServicio);
		Validate.notNull(vigenciaTarifa);
		Validate.notNull(ruta);
		Validate.notNull(orgaoConcedente);
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("marca", marca));
		c.add(Restrictions.eq("tramo", tramo));
		c.add(Restrictions.eq("moneda", moneda));
		c.add(Restrictions.eq("claseServicio", claseServicio));
		c.add(Restrictions.eq("vigenciaTarifa", vigenciaTarifa));
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("orgaoConcedente", orgaoConcedente));
		// The rowCount projection makes the database count the matches instead of returning
		// entities. HibernateFix.count turns that result list into the number compared with zero.
		c.setProjection(Projections.rowCount());
		
		return HibernateFix.count(c.list()) > 0;
	}
	
	
	/**
	 * Every argument is optional, and a null one adds no restriction, so all nulls return every
	 * Tarifa that has a tramo. The tarifa's own activo flag is not filtered here.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Tarifa> pesquisar(Marca marca,
								  Parada origem,
								  Parada destino,
								  Moneda moneda,
								  ClaseServicio claseServicio,
								  VigenciaTarifa vigenciaTarifa,
								  Categoria categoria,
								  TipoPuntoVenta tipoPuntoVenta) {

		
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		// Joining the category or lsTarifaTipoptovta collections can return the same Tarifa once
		// per matching child row. This transformer folds those duplicates back into one entity
		// each.
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		
		Criteria cCategoria = null;
		// The link rows must also be active, so a tarifa whose category or tipoPuntoVenta link was
		// deactivated is not returned.
		if (categoria != null){
			cCategoria = c.createCriteria("lsTarifaCategoria");
			cCategoria.add(Restrictions.eq("categoria", categoria));
			cCategoria.add(Restrictions.eq("activo", Boolean.TRUE));
		}
		
		Criteria cTipoPuntoVenta = null;
		if (tipoPuntoVenta != null){
			cTipoPuntoVenta = c.createCriteria("lsTarifaTipoptovta");
			cTipoPuntoVenta.add(Restrictions.eq("tipoPuntoVenta", tipoPuntoVenta));
			cTipoPuntoVenta.add(Restrictions.eq("activo", Boolean.TRUE));
		}
	  
		if (marca != null){
			c.add(Restrictions.eq("marca", marca));			
		}
		
		// This sub-criteria is always created, and Hibernate joins it as an inner join. Tarifas
		// without a tramo are therefore excluded even when origem and destino are null.
		Criteria cTramo = c.createCriteria("tramo");
		if (origem != null)
			cTramo.add(Restrictions.eq("origem",origem));

		if (destino != null)
			cTramo.add(Restrictions.eq("destino",destino));
		
		if (moneda != null){
			c.add(Restrictions.eq("moneda", moneda));
		}
		
		if (claseServicio != null){
			c.add(Restrictions.eq("claseServicio", claseServicio));
		}
		if (vigenciaTarifa != null){
			c.add(Restrictions.eq("vigenciaTarifa", vigenciaTarifa));
		}
		return c.list();
				
	}
	
	/**
	 * Both the tarifa and its tramo must be active. uniqueResult returns null when nothing matches
	 * and throws when more than one row matches, so at most one active row may exist for this
	 * combination.
	 */
	@Override
	public Tarifa buscar (Tramo tramo,
						  Marca marca,
						  ClaseServicio claseServicio,
						  VigenciaTarifa vigenciaTarifa,
						  Moneda moneda,
						  Ruta ruta){
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("marca", marca));
		Criteria cTramo = c.createCriteria("tramo");
		cTramo.add(Restrictions.eq("activo",true));
		c.add(Restrictions.eq("tramo", tramo));
		c.add(Restrictions.eq("claseServicio", claseServicio));
		c.add(Restrictions.eq("vigenciaTarifa", vigenciaTarifa));
		c.add(Restrictions.eq("moneda", moneda));		
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("activo",Boolean.TRUE));
		
		return (Tarifa) c.uniqueResult();
	}
	

	/**
	 * No activo restriction is added, so both active and inactive rows come back. A null vigencia
	 * leaves the period unfiltered, and a null empresa leaves brands unfiltered.
	 */
	@Override
	public List<Tarifa> buscarTarifasAtivasInativasPorVigencia (VigenciaTarifa vigencia, Empresa empresa){
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		if (vigencia != null){
			c.add(Restrictions.eq("vigenciaTarifa",vigencia));
		}
		
		//não filtrar as marcas quando a empresa for a geral (-1)
		if (empresa != null && empresa.getEmpresaId().intValue() != -1){
				// The company is matched through a join on marca. For example, empresa 3 keeps
				// only tarifas whose marca.empresa is 3.
				Criteria cMarca = c.createCriteria("marca");
				cMarca.add(Restrictions.eq("empresa", empresa));				
		 }
		 
		return (List<Tarifa>) c.list();		
	}
	
	@Override
	public List<Tarifa> buscarTarifasAtivasPorVigencia (VigenciaTarifa vigenciaTarifa){
		Criteria c = getSession().createCriteria(getPersistentClass());
			
		c.add(Restrictions.eq("activo",Boolean.TRUE));

		c.add(Restrictions.eq("vigenciaTarifa",vigenciaTarifa));
		 

		return (List<Tarifa>) c.list();		
	}
	
	/**
	 * Tells whether any active tarifa still points at the given tramo, by counting instead of
	 * loading. makeCriteria is inherited.
	 */
	@Override
	public boolean buscarTarifaExisteTramo (Tramo tramo){
		
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("tramo", tramo));
		c.add(Restrictions.eq("activo",Boolean.TRUE));		
		
		c.setProjection(Projections.rowCount());
		
		return HibernateFix.count(c.list()) > 0;
	}
	
	/**
	 * Copies the active tarifas of one period into another with two native statements in one
	 * transaction: an optional delete, then an INSERT ... SELECT. Every failure is rethrown as
	 * BusinessException, and rollbackFor names that type, so a failing insert also undoes the
	 * delete. Example: origem 10, destino 20, empresa 3 and excluir true first remove period 20's
	 * rows for company 3's brands. The method then inserts copies of period 10's active rows for
	 * those brands under period 20.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public void copiarTarifas (
		VigenciaTarifa vigenciaTarifaOrigem, 
		VigenciaTarifa vigenciaTarifaDestino,
		Empresa empresa,
		boolean excluirTarifasDestino) throws BusinessException{
		
		try
		{

			//************************************** para borrar a todas las tarifas de la vigencia destino
			StringBuilder sQuery = null;
			
			// When true, the target period (only the selected company's brands, when one is given)
			// is emptied first, so the copy replaces it instead of merging into it.
			if (excluirTarifasDestino){
				
				sQuery = new StringBuilder("DELETE FROM TARIFA WHERE VIGENCIATARIFA_ID = :VIGENCIATARIFAID ");
				// The same -1 check guards both the clause and the binding, so EMPRESA_ID is bound
				// exactly when its placeholder exists. An unbound or unknown named parameter makes
				// Hibernate fail.
				if (empresa != null && empresa.getEmpresaId().intValue() != -1){
					sQuery.append(" AND MARCA_ID IN (SELECT MARCA_ID FROM MARCA WHERE EMPRESA_ID = :EMPRESA_ID)");
				}
				
				SQLQuery qrUpdate = getSession().createSQLQuery(sQuery.toString());
				qrUpdate.setParameter("VIGENCIATARIFAID", vigenciaTarifaDestino.getVigenciatarifaId());
				if (empresa != null && empresa.getEmpresaId().intValue() != -1){
					qrUpdate.setParameter("EMPRESA_ID", empresa.getEmpresaId());
				}
				
				//ejecutar el borrado de las tarifas
				qrUpdate.executeUpdate();
			}
			
			//************************************** para insertar los datos de la tarifa origem
			sQuery = new StringBuilder("INSERT INTO TARIFA( ");
			
			// Each copy gets a new id from TARIFA_SEQ.NEXTVAL, the destination period, ACTIVO set
			// to 1, the current database time and the logged user's id. All price, amount and
			// reference columns come from the source row unchanged. The column list and the select
			// list must stay in the same order.
			sQuery.append("TARIFA_ID,PRECIO,PRECIOREDABIERTO,TRAMO_ID,MARCA_ID,CLASESERVICIO_ID,PRECIOORIGINAL,MONEDA_ID,")
			.append("VIGENCIATARIFA_ID,STATUSTARIFA,ACTIVO,FECMODIF,")
			.append("USUARIO_ID,IMPORTETAXAEMBARQUE,IMPORTEPEDAGIO,IMPORTEOUTROS,IMPORTESEGURO,ORGAOCONCEDENTE_ID,RUTA_ID,ORIGEN_ID,DESTINO_ID,IMPORTETPP) ")				
			.append("  SELECT ")
			.append("TARIFA_SEQ.NEXTVAL, PRECIO, PRECIOREDABIERTO, TRAMO_ID, tarifa.MARCA_ID, ")
			.append("CLASESERVICIO_ID, PRECIOORIGINAL, MONEDA_ID, :VIGENCIATARIFAIDDESTINO, STATUSTARIFA, ")
			.append("1, sysdate, :USUARIOID, IMPORTETAXAEMBARQUE, IMPORTEPEDAGIO, ")
			.append("IMPORTEOUTROS, IMPORTESEGURO, ORGAOCONCEDENTE_ID, RUTA_ID, ORIGEN_ID, DESTINO_ID, IMPORTETPP ")				
			.append ("FROM TARIFA tarifa INNER JOIN MARCA marca ON marca.MARCA_ID = tarifa.MARCA_ID ")
			.append ("WHERE tarifa.ACTIVO = 1 ")
			.append ("AND VIGENCIATARIFA_ID = :VIGENCIATARIFAIDORIGEM");
			
			
				// When the destination is not emptied first, this NOT EXISTS skips a source row if
				// the destination period already has an active row with the same tramo, marca,
				// clase, moneda, orgao and ruta. Merging therefore adds no second row for that
				// key. A null in any of these columns never compares equal, so such rows are
				// copied anyway. The unqualified VIGENCIATARIFA_ID inside resolves to tDestino.
				if (!excluirTarifasDestino){
					sQuery.append(" AND NOT EXISTS(SELECT  ")
						  .append(" tDestino.TRAMO_ID,  ")
						  .append(" tDestino.MARCA_ID,  ")
						  .append(" tDestino.CLASESERVICIO_ID,  ")
						  .append(" tDestino.MONEDA_ID,  ")
						  .append(" tDestino.ORGAOCONCEDENTE_ID,  ")
						  .append(" tDestino.RUTA_ID  ")						                
						  .append(" FROM TARIFA tDestino  ")
						  .append(" WHERE  ")
						  .append(" tDestino.TRAMO_ID = tarifa.TRAMO_ID  ")
						  .append(" AND tDestino.MARCA_ID = tarifa.MARCA_ID  ")
						  .append(" AND tDestino.CLASESERVICIO_ID = tarifa.CLASESERVICIO_ID  ")
						  .append(" AND tDestino.MONEDA_ID = tarifa.MONEDA_ID  ")
						  .append(" AND tDestino.ORGAOCONCEDENTE_ID = tarifa.ORGAOCONCEDENTE_ID  ")
						  .append(" AND tDestino.RUTA_ID = tarifa.RUTA_ID  ")  					
						  .append(" AND tdestino.ACTIVO = 1  ")
						  .append(" AND VIGENCIATARIFA_ID = :VIGENCIATARIFAIDDESTINO)");

				}
				if (empresa != null && empresa.getEmpresaId().intValue() != -1){
					sQuery.append("  AND marca.EMPRESA_ID = :EMPRESA_ID");
				}
			
			SQLQuery qrInsert = getSession().createSQLQuery(sQuery.toString());
			qrInsert.setParameter("VIGENCIATARIFAIDORIGEM", vigenciaTarifaOrigem.getVigenciatarifaId());
			qrInsert.setParameter("VIGENCIATARIFAIDDESTINO", vigenciaTarifaDestino.getVigenciatarifaId());			
			qrInsert.setParameter("USUARIOID", UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			if (empresa != null && empresa.getEmpresaId().intValue() != -1){
				qrInsert.setParameter("EMPRESA_ID", empresa.getEmpresaId());
			}
			//ejecutar el insertar las tarifas
			qrInsert.executeUpdate();		
		
		}catch (Exception e) {
			log.error(e.getMessage());
			// Any failure, Hibernate runtime exceptions included, leaves as a BusinessException
			// built from e's message and e's cause.
			throw new BusinessException(e.getMessage(), e.getCause());
		
		}
						
	}
	
	/**
	 * True when the period has at least one active tarifa. Inactive rows do not count.
	 */
	@Override
	public boolean existeTarifas (VigenciaTarifa vigenciaTarifa){
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("vigenciaTarifa", vigenciaTarifa));
		c.setProjection(Projections.rowCount());
		
		return HibernateFix.count(c.list()) > 0;
	}	

	/**
	 * Deactivates rows instead of deleting them. One HQL bulk update sets activo to 0 and stamps
	 * fecmodif and usuarioId on every Tarifa whose id the subquery returns. Failures are logged
	 * and rethrown as RuntimeException.
	 */
	@Override
	public void excluirTodasTarifas(Moneda moneda, Marca marca,
			ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa,
			Parada origem, Parada destino, Categoria categoria, 
			TipoPuntoVenta tipoPuntoVenta, Ruta ruta, Via via, Boolean vende, Integer usuarioModifId) {
		StringBuilder hql = new StringBuilder();
		try{
			
			hql.append(" update Tarifa tb set activo = 0, fecmodif = sysdate(), usuarioId = " )
				.append(usuarioModifId)
				.append(" where tarifaId in (");
			hql.append(" select t.tarifaId from Tarifa t ");
			
			// This join is added before any where, because the vende filter at the end uses its
			// alias.
			if ( vende != null ) {
				hql.append(" inner join t.ruta.rutaCombinacionList AS rutaCombinacionList");
			}
			// Every join must come before the single where, and the where must be opened once.
			// Each branch appends its joins first, then opens the clause with where 0 = 0, so
			// every later filter can start with and. Example: categoria 5, tipoPuntoVenta 2 and
			// moneda 1 give "inner join t.lsTarifaCategoria ... inner join t.lsTarifaTipoptovta
			// ... where 0 = 0 and tarifascategoria.categoria.categoriaId = 5 and
			// tarifastipoptovta.tipoPuntoVenta.tipoptovtaId = 2 and tb.moneda.monedaId = 1".
			if (categoria == null && tipoPuntoVenta == null) {
				hql.append(" where 0 = 0 ");
			}
			if (categoria != null) {
				hql.append(" inner join t.lsTarifaCategoria as tarifascategoria ");
				if (tipoPuntoVenta != null) {
					hql.append(" inner join t.lsTarifaTipoptovta as tarifastipoptovta ");
				}
				hql.append(" where 0 = 0 and tarifascategoria.categoria.categoriaId = " + categoria.getCategoriaId());
			}
			if (tipoPuntoVenta != null) {
				// The where clause is opened only once; if the category block already made this
				// join and opened it, this filter just adds another and.
				if (categoria == null) {
					hql.append(" inner join t.lsTarifaTipoptovta as tarifastipoptovta ");
					hql.append(" where 0 = 0 and tarifastipoptovta.tipoPuntoVenta.tipoptovtaId = " + tipoPuntoVenta.getTipoptovtaId());
				} else {
					hql.append(" and tarifastipoptovta.tipoPuntoVenta.tipoptovtaId = " + tipoPuntoVenta.getTipoptovtaId());
				}
			}
			// These filters use tb, the alias of the outer update. Inside the subquery they are
			// checked against the row being updated, not against t.
			if (moneda != null) {
				hql.append(" and tb.moneda.monedaId = " + moneda.getMonedaId());
			}
			if (marca != null) {
				hql.append(" and tb.marca.marcaId = " + marca.getMarcaId());
			}
			if (claseServicio != null) {
				hql.append(" and tb.claseServicio.claseservicioId = " + claseServicio.getClaseservicioId());
			}
			if (vigenciaTarifa != null) {
				hql.append(" and tb.vigenciaTarifa.vigenciatarifaId = " + vigenciaTarifa.getVigenciatarifaId());
			}
			if (origem != null) {
				hql.append(" and tb.origen.paradaId = " + origem.getParadaId());
			}
			if (destino != null) {
				hql.append(" and tb.destino.paradaId = " + destino.getParadaId());
			}
			if ( ruta != null ) {
				hql.append(" and tb.ruta.rutaId = " + ruta.getRutaId());
			}
			if(via != null) {
				hql.append(" and tb.tramo.via.viaId = " + via.getViaId());
			}
			if ( vende != null ) {
				// The Boolean is appended as its text, true or false, and compared with indventa.
				hql.append(" and rutaCombinacionList.indventa = " + vende);
			}
			
			hql.append(")");
			
			Query sq = getSession().createQuery(hql.toString());
			sq.executeUpdate();
			
		}catch(Exception e){
			// Null filters print as the word null, so the message shows which of the four ids were
			// set.
			String mensagem = "Erro ao excluir Tarifas" +
					" para origemId:" + (origem!=null ? origem.getParadaId() : "null") +
					" destinoId:"+ (destino!=null ? destino.getParadaId() : "null") +
					" marcaId:"+ (marca!=null ? marca.getMarcaId() : "null") +
					" rutaId:" + (ruta!=null ? ruta.getRutaId() : "null");
			log.error(mensagem,e);
			throw new RuntimeException(mensagem, e);
		}
	}

	/**
	 * Builds one native SQL report row per active tarifa and maps each row onto TarifaVO. Lookup
	 * tables are joined only for their descriptions. Every filter except marca is optional. When
	 * marca is null, the ids in lsMarcas are used instead. At most 5000 rows are returned.
	 */
	@Override
	public List<TarifaVO> obterTarifaOficialPorFiltroVO(Moneda moneda, Marca marca, List<Marca> lsMarcas, Parada origem,
			Parada destino, ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa, Categoria categoria,
			TipoPuntoVenta tipoPuntoVenta, Ruta ruta, Via via, Boolean vende) {
			
		StringBuilder sql = new StringBuilder(" SELECT ");
		
		sql.append(" t.tarifa_id tarifaid,");
		sql.append(" t.PRECIO precio,");
		sql.append(" t.PRECIOORIGINAL preciooriginal,");
		sql.append(" t.IMPORTEPEDAGIO importepedagio,");
		sql.append(" t.IMPORTETAXAEMBARQUE importetaxaembarque,");
		sql.append(" t.IMPORTESEGURO importeseguro,");
		sql.append(" t.IMPORTETPP importetpp,");
		sql.append(" t.IMPORTEOUTROS importeoutros,");
		sql.append(" t.STATUSTARIFA statustarifa,");
		
		sql.append(" origem.DESCPARADA descparadaOrigem,");
		sql.append(" destino.DESCPARADA descparadaDestino,");
		sql.append(" via.NOMBVIA nomeVia,");
		sql.append(" ma.DESCMARCA descMarca,");
		sql.append(" v.FECINICIOVIGENCIA feciniciovigencia,");
		sql.append(" v.FECFINVIGENCIA fecfimvigencia,");
		sql.append(" cl.DESCCLASE descclasse,");
		sql.append(" oc.DESCORGAO descorgao,");

		sql.append(" r.prefixo rutaprefixo,");
		sql.append(" r.numruta numruta");
		
		sql.append(" FROM TARIFA t");
		
		// Left joins keep a tarifa in the report even when a referenced row, such as its via or
		// orgao, is missing. Those columns then come back null.
		sql.append(" LEFT JOIN TRAMO tr on (tr.TRAMO_ID = t.TRAMO_ID)");
		sql.append(" LEFT JOIN VIA via on (VIA.VIA_ID=tr.VIA_ID)");
		sql.append(" LEFT JOIN PARADA origem on (origem.PARADA_ID=tr.ORIGEN_ID)");
		sql.append(" LEFT JOIN PARADA destino on (destino.PARADA_ID=tr.DESTINO_ID)");
		sql.append(" LEFT JOIN MARCA ma on (ma.MARCA_ID = t.MARCA_ID)");
		sql.append(" LEFT JOIN VIGENCIA_TARIFA v on (v.VIGENCIATARIFA_ID = t.VIGENCIATARIFA_ID)");
		sql.append(" LEFT JOIN ruta r ON ( r.ruta_id = t.ruta_id )");
		sql.append(" LEFT JOIN CLASE_SERVICIO cl ON (cl.CLASESERVICIO_ID=t.CLASESERVICIO_ID)");
		sql.append(" LEFT JOIN ORGAO_CONCEDENTE oc ON (oc.ORGAOCONCEDENTE_ID=t.ORGAOCONCEDENTE_ID)");
			
		// These link tables are left-joined, but their conditions in the where clause drop tarifas
		// that have no matching link row.
		if ( categoria != null ) {
			sql.append("  LEFT JOIN TARIFA_CATEGORIA tc on (tc.TARIFA_ID = t.TARIFA_ID) ");
		}
		if ( tipoPuntoVenta != null ) {
			sql.append("LEFT JOIN TARIFA_TIPOPTOVTA tt on (tt.TARIFA_ID = t.TARIFA_ID)");
		}
		if ( vende != null ) {
			sql.append(" LEFT JOIN RUTA_COMBINACION rc on (rc.tramo_id = tr.tramo_id)");
		}

		sql.append(" WHERE ");
		
		sql.append(" t.activo=1 ");
		
		//***************************
		if (moneda != null) {
			sql.append(" and t.moneda_id=" + moneda.getMonedaId());
		}
		//***************************
		

		//***************************
		if (marca != null) {
			sql.append(" and t.marca_id=" + marca.getMarcaId());
		} else {
			// The loop joins the ids with commas and closes the list when the counter reaches the
			// list size. For example, brand ids 4 and 7 give " and t.marca_id in (4,7)".
			String stringMarca = " and t.marca_id in ("; 
			int contador = 0;
			for ( Marca m : lsMarcas ) {
				if ( contador == 0) {
					stringMarca = stringMarca + m.getMarcaId().toString();
				} else {
					stringMarca = stringMarca + "," + m.getMarcaId();
				}
				contador ++;
				
				if ( lsMarcas.size()  == contador ) {
					stringMarca = stringMarca + ")";
				}
			}
			sql.append(stringMarca);				
		}
		//***************************
		if ( ruta != null ) {
			sql.append(" and t.ruta_id=" + ruta.getRutaId());
		}
		//***************************
		if (origem != null) {
			sql.append(" and origem.parada_id=" + origem.getParadaId());
		}
		//***************************
		if (destino != null) {
			sql.append(" and destino.parada_id=" + destino.getParadaId());
		}
		//***************************
		if (claseServicio != null) {
			sql.append(" and t.claseservicio_id=" + claseServicio.getClaseservicioId());
		}
		//***************************
		if (vigenciaTarifa != null) {
			sql.append(" and t.vigenciatarifa_id=" + vigenciaTarifa.getVigenciatarifaId());
		}

		//***************************
		if ( categoria != null ) {
			sql.append(" and tc.categoria_id=" + categoria.getCategoriaId());
		} 
		
		if (vigenciaTarifa != null) {
			sql.append(" and t.vigenciatarifa_id=" + vigenciaTarifa.getVigenciatarifaId());
		}
		if (via != null) {
			sql.append(" and via.via_id=" + via.getViaId());
		}

		if ( tipoPuntoVenta != null ) {
			sql.append(" and tt.tipoptovta_id=" + tipoPuntoVenta.getTipoptovtaId());
		} 
		// The flag maps to 1 or 0 for INDVENTA. rc must match both the tramo and the ruta and be
		// active, so vende true keeps tarifas whose route combination is marked for sale.
		if ( vende != null ) {
			int simNao = vende == true ? 1 : 0;
			sql.append(" and rc.tramo_id=t.tramo_id and rc.ruta_id=t.ruta_id and rc.activo=1 and rc.INDVENTA=" + simNao);
		} 
			
		// Each addScalar name must equal a column alias in the select list and a TarifaVO
		// property, because aliasToBean sets properties by these names. Renaming one of the three
		// means renaming all of them.
		Query qr = getSession()
				.createSQLQuery(sql.toString()).
				addScalar("tarifaid", IntegerType.INSTANCE)
				.addScalar("precio", BigDecimalType.INSTANCE)
				.addScalar("preciooriginal", BigDecimalType.INSTANCE)
				.addScalar("importepedagio", BigDecimalType.INSTANCE)
				.addScalar("importetaxaembarque", BigDecimalType.INSTANCE)
				.addScalar("importeseguro", BigDecimalType.INSTANCE)
				.addScalar("importetpp", BigDecimalType.INSTANCE)
				.addScalar("importeoutros", BigDecimalType.INSTANCE)
				.addScalar("statustarifa", StringType.INSTANCE)
				.addScalar("descparadaOrigem", StringType.INSTANCE)
				.addScalar("descparadaDestino", StringType.INSTANCE)
				.addScalar("nomeVia", StringType.INSTANCE)
				.addScalar("descMarca", StringType.INSTANCE)
				.addScalar("feciniciovigencia", DateType.INSTANCE)
				.addScalar("fecfimvigencia", DateType.INSTANCE)
				.addScalar("descclasse", StringType.INSTANCE)
				.addScalar("descorgao", StringType.INSTANCE)
				.addScalar("rutaprefixo", StringType.INSTANCE)
				.addScalar("numruta", StringType.INSTANCE)
				.setResultTransformer(Transformers.aliasToBean(TarifaVO.class));
		
		// limite de resultados retornados
		qr.setMaxResults(5000);
		
		return qr.list();
	}
	
	/**
	 * Takes the session bound to the current context from the factory, instead of using getSession
	 * like the other methods. update reattaches the given Tarifa so its state is written when that
	 * session flushes.
	 */
	@Override
	public void updateTarifa(Tarifa entity) {
		Session session = getSessionFactory().getCurrentSession();
		session.update(entity);
	}
}
