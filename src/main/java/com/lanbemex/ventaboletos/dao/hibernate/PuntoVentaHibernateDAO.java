/*
 * Reads point-of-sale records through Hibernate, mostly with Criteria queries on the mapped
 * PuntoVenta entity and a few native SQL queries that return only some columns. Most lookups keep
 * only active rows. buscaLike and buscarPuntosVentaMovimentacionBilhetes also admit rows whose
 * stock type is one of two types that PtovtaTipoEstoqueDAO fetches on each call, even when those
 * rows are inactive. Every method works on the session taken from the GenericHibernateDAO base,
 * which the constructor wires.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaTipoEstoqueDAO;
import com.lanbemex.ventaboletos.dao.PuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PtovtaTipoEstoque;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVentaVO;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.busquedapacotes.transformer.DatosPuntoVentaResultTransformer;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.transform.Transformers;
import org.hibernate.type.BooleanType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("puntoVentaDAO")
public class PuntoVentaHibernateDAO extends GenericHibernateDAO<PuntoVenta, Integer> implements PuntoVentaDAO {
	/**
	 * Id of the reserved point of sale that buscaLike drops when sinTodos is true;
	 * buscaPuntoVentaEmpresaSemECF excludes the same -1 literal inside its SQL.
	 */
	public static final int ID_PUNTO_VENTA_TODOS = -1;

	/**
	 * Gives the two stock types that widen two of the searches; being field-injected, it is set
	 * only after the constructor has run.
	 */
	@Autowired
	private PtovtaTipoEstoqueDAO ptovtaTipoEstoqueDAO;
	
	/**
	 * Spring passes the bean qualified as sessionFactory to the base class, and every getSession
	 * call below depends on it.
	 */
	@Autowired
	public PuntoVentaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory ) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<PuntoVenta> obtenerTodos (){
		// Returns only active rows, ordered by name ascending, so inactive records never reach
		// callers of this method.
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.addOrder(Order.asc("nombpuntoventa"));
		return c.list();

	}

	@Override
	public List<PuntoVenta> buscaPorInicioNome(String strEstacion){
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		// MatchMode.START turns the text into a prefix pattern: "Cen" becomes like 'Cen%',
		// matching names that begin with it.
		Criterion cr1 = Restrictions.like("nombpuntoventa", strEstacion,MatchMode.START);
		Criterion crActivo = Restrictions.eq("activo", true);
		c.add(Restrictions.and(cr1, crActivo));
		return c.list();
	}

	@Override
	public List<PuntoVenta> buscaLike(String strEstacion, boolean sinTodos) {

		Criteria c = this.getSession().createCriteria(getPersistentClass());
		Criterion cr1 = Restrictions.like("nombpuntoventa", strEstacion,MatchMode.START);
		Criterion crActivo = Restrictions.eq("activo", true);
		// The id exclusion is added as its own conjunct, so it holds whichever branch of the
		// active/stock-type test matches.
		if(sinTodos){
			Criterion crSinTodos = Restrictions.ne("puntoventaId", PuntoVentaHibernateDAO.ID_PUNTO_VENTA_TODOS);
			c.add(crSinTodos);
		}

		// Both stock types are looked up again on every search, adding two DAO queries per call.
		PtovtaTipoEstoque supr = ptovtaTipoEstoqueDAO.buscarTipoSuprimento();
		PtovtaTipoEstoque cont = ptovtaTipoEstoqueDAO.buscarTipoContabilidade();

		Criterion suprCont = Restrictions.in("ptovtaTipoEstoque", new PtovtaTipoEstoque[] {supr, cont});

		// Final condition is name prefix AND (active OR stock type in {supply, accounting}); an
		// inactive "Centro" of the supply type matches "Cen", while an inactive one of any other
		// type does not.
		Criterion pt2 = Restrictions.or(crActivo, suprCont);

		c.add(Restrictions.and(cr1, pt2));


		return c.list();
	}

	@Override
	public List<PuntoVenta> busca(String nomPuntoVenta, String numPuntoVenta){
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		// All three are exact equalities, so a partial name or number returns an empty list.
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("nombpuntoventa", nomPuntoVenta));
		c.add(Restrictions.eq("numPuntoVenta",numPuntoVenta));
		return c.list();

	}

	@Override
	public List<PuntoVenta> buscaPuntoVenta(String numPuntoVenta){
		// Matches by number alone; if several active rows share the number, all of them come back.
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("numPuntoVenta",numPuntoVenta));
		return c.list();

	}

	@Override
	public List<PuntoVenta> buscaPuntoVentaEmpresa(Empresa empresa){
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Equality on the empresa association compares by the entity's identifier.
		c.add(Restrictions.eq("empresa",empresa));
		return c.list();

	}

	@Override
	public List<PuntoVenta> buscaPuntoVentaParada(Parada parada){
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("parada",parada));
		c.addOrder(Order.asc("nombpuntoventa"));
		return c.list();

	}

	@Override
	public List<PuntoVentaVO> buscaPuntoVentaEmpresaSemECF(Empresa empresa){

		StringBuilder sb = new StringBuilder();
		sb.append(" select ");
		sb.append(" DISTINCT ");
		sb.append(" pvaux.PUNTOVENTA_ID as puntoventaId, ");
		sb.append("  pvaux.NOMBPUNTOVENTA  as nombpuntoventa   ");
		sb.append(" from ");
		sb.append(" PUNTO_VENTA pvaux ");
		sb.append("  join PTOVTA_EMPRESA PTOVTAE ");
		sb.append(" ON (PTOVTAE.PUNTOVENTA_ID = PVAUX.PUNTOVENTA_ID) ");
		sb.append("  where ");
		// The NOT IN subquery holds the excluded point ids; points with no station or no printer
		// at all pass the filter.
		sb.append("      pvaux.PUNTOVENTA_ID  not in  ( ");
		sb.append("        SELECT ");
		sb.append("             DISTINCT   pv.PUNTOVENTA_ID   ");
		sb.append("         FROM ");
		sb.append("             PUNTO_VENTA pv  ");
		sb.append("         INNER JOIN ");
		sb.append("             ESTACION E   ");
		sb.append("                 ON pv.PUNTOVENTA_ID = E .PUNTOVENTA_ID  ");
		sb.append("         INNER JOIN ");
		sb.append("             ESTACION_IMPRESORA ei   ");
		sb.append("                 ON ei.ESTACION_ID = E .ESTACION_ID  ");
		sb.append("         WHERE ");
		sb.append("             ( (ei.TIPOIMPRESSORA = 1  ");
		sb.append(" \t\t\t\t\t\t\tOR ei.TIPOIMPRESSORA = 2) ) ");
		sb.append("            AND ei.ACTIVO = 1  ");
		sb.append("             AND ei.EMPRESA_ID = :empresa_id ");
		sb.append(" \t\t\t\t/*\tORDER BY PUNTOVENTA_ID*/ ");
		sb.append("     )  ");
		// The same :empresa_id parameter is used both in the subquery and here, so one binding
		// drives both filters.
		sb.append("     and PTOVTAE.EMPRESA_ID = :empresa_id  ");
		sb.append(" \t\t\tand PTOVTAE.ACTIVO = 1 ");
		sb.append(" \t\t\tAND pvaux.ACTIVO = 1 ");
		sb.append(" \t\t\tAND pvaux.PUNTOVENTA_ID <> -1 ");
		sb.append(" ORDER BY ");
		sb.append("    pvaux.PUNTOVENTA_ID ");
		

		// addScalar fixes the Java types of the aliased columns; AliasToBeanResultTransformer then
		// calls setters named after the aliases, so the aliases must match PuntoVentaVO property
		// names.
		SQLQuery sql =  getSession().createSQLQuery(sb.toString())
			.addScalar("puntoventaId", IntegerType.INSTANCE)
			.addScalar("nombpuntoventa", StringType.INSTANCE);
		
		sql.setInteger("empresa_id", empresa.getEmpresaId());
		sql.setResultTransformer(new AliasToBeanResultTransformer(PuntoVentaVO.class));
		@SuppressWarnings("unchecked")
		List<PuntoVentaVO> puntosVenta = sql.list();
		
		return puntosVenta;

	}

	@Override
	public List<PuntoVenta> buscarPuntoVentaSubordinados(PuntoVenta puntoVenta) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Finds direct children only; points further down the hierarchy are not included.
		c.add(Restrictions.eq("puntoVentaPadre", puntoVenta));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PuntoVenta> buscarPuntosVentaMovimentacionBilhetes(List<Empresa> empresas) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		Criterion crtPtovta = Restrictions.and(Restrictions.eq("activo", true), Restrictions.in("empresa",empresas));

		PtovtaTipoEstoque supr = ptovtaTipoEstoqueDAO.buscarTipoSuprimento();
		PtovtaTipoEstoque cont = ptovtaTipoEstoqueDAO.buscarTipoContabilidade();
		Criterion suprCont = Restrictions.in("ptovtaTipoEstoque", new PtovtaTipoEstoque[] {supr, cont});

		// Condition is (stock type in {supply, accounting}) OR (active AND company in the list),
		// so supply and accounting points come back whatever their company or active flag.
		c.add(Restrictions.or(suprCont, crtPtovta));
		c.addOrder(Order.asc("nombpuntoventa"));
		List<PuntoVenta> puntosVenta = c.list();
		return puntosVenta;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PuntoVenta> buscarPuntoVentaPorTipoEstoque(PtovtaTipoEstoque tipoEstoque) {

		Criteria c = this.getSession().createCriteria(getPersistentClass());
		// There is no active filter here, so inactive points of the given type are returned as
		// well.
		c.add(Restrictions.eq("ptovtaTipoEstoque", tipoEstoque ));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	private List<PuntoVenta> geraListaDummy(){
	    Criteria c = this.getSession().createCriteria(getPersistentClass());
	    PtovtaTipoEstoque supr = ptovtaTipoEstoqueDAO.buscarTipoSuprimento();
	    PtovtaTipoEstoque cont = ptovtaTipoEstoqueDAO.buscarTipoContabilidade();
        Criterion suprCont = Restrictions.in("ptovtaTipoEstoque", new PtovtaTipoEstoque[] {supr, cont});
        Criterion crtPtovta = Restrictions.in("puntoventaId", new Integer[] {1,2,3,786,1321,1722});
        c.add(Restrictions.or(suprCont, crtPtovta));
        return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> quantidadeECFPorPuntoVenta(Conferencia conferencia) {
		// Returns the fiscal printer serials (NUMSERIE20) used by cash records of the given point
		// and company on the conference's movement day. GROUP BY collapses the repeats from
		// several cash rows or from the outer joins.
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT imp.NUMSERIE20 ");
		sql.append("FROM CAJA c ");
		sql.append("INNER JOIN fiscal_impressora imp ON c.serieimpfiscal = imp.numserie ");
		// The LEFT JOINs to fiscal_r2 and fiscal_r4 drop no rows, and none of their columns are
		// selected.
		sql.append("LEFT JOIN fiscal_r2 r2 ON r2.numserie20 = imp.numserie20 ");
		sql.append("AND r2.datamov = to_char(c.feccreacion, 'yyyymmdd') ");
		sql.append("LEFT JOIN fiscal_r4 r4 ON c.caja_id = r4.caja_id ");
		sql.append("WHERE c.serieimpfiscal IS NOT NULL ");
		sql.append("  AND c.PUNTOVENTA_ID =:puntoVentaId and c.EMPRESACORRIDA_ID =:empresaId ");
		sql.append("  AND  C.FECHORVENTA BETWEEN cast(:dataInicio AS DATE) and cast(:dataFim AS DATE) ");
		sql.append("GROUP BY imp.NUMSERIE20 ");
		
		Query q = getSession().createSQLQuery(sql.toString());
		q.setInteger("puntoVentaId", conferencia.getPuntoVenta().getPuntoventaId());
		q.setInteger("empresaId", conferencia.getEmpresa().getEmpresaId());
		// The range bounds come from DateUtil's start-of-day and end-of-day helpers applied to the
		// movement date.
		q.setTimestamp("dataInicio", DateUtil.inicioFecha(conferencia.getDatamovimento()));
		q.setTimestamp("dataFim", DateUtil.fimFecha(conferencia.getDatamovimento()));
		
		return q.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PuntoVenta> buscarPuntoVentaPtoVtaComissao(List<Integer> empresas) {
		// Joining PTOVTA_COMISSAO keeps only points that have an active commission row for an
		// active company in the list; DISTINCT collapses points that have several such rows.
		StringBuilder sQuery = new StringBuilder("SELECT DISTINCT pv.PUNTOVENTA_ID, pv.NOMBPUNTOVENTA, pv.ACTIVO ");
	    sQuery.append("FROM PTOVTA_COMISSAO ptovta ")
	    	.append("JOIN PUNTO_VENTA pv ON pv.puntoventa_id = ptovta.puntoventa_id ")
	    	.append("JOIN EMPRESA em ON em.empresa_id = ptovta.empresa_id ")
	    	.append("WHERE ptovta.activo = 1 ")
	    	.append("AND pv.activo = 1 ")
	    	.append("AND em.activo = 1 ")
	    	.append("AND em.empresa_id in (:empresas)");

		// Each row of id, name and active flag is handed to DatosPuntoVentaResultTransformer,
		// which builds the returned list.
		Query qr = getSession().createSQLQuery(sQuery.toString())
			.addScalar("PUNTOVENTA_ID", IntegerType.INSTANCE)
			.addScalar("NOMBPUNTOVENTA", StringType.INSTANCE)
			.addScalar("ACTIVO", BooleanType.INSTANCE)
			.setResultTransformer(new DatosPuntoVentaResultTransformer());
		
		// setParameterList expands :empresas into one bound value per list element.
		qr.setParameterList("empresas", empresas);
	    
		return qr.list();
	}

	@Override
	public List<PuntoVenta> getPuntoVentaUsuario(Integer usuarioId) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Filters on the entity property named usuarioId together with the active flag.
		c.add(Restrictions.eq("usuarioId", usuarioId));
		return c.list();
	}

	@Override
	public List<PuntoVenta> obterTodasRutasRetornandoRutaIdIdAndNome() {
		StringBuilder sQuery = new StringBuilder();
		// The aliases must match PuntoVenta property names, because aliasToBean sets them by name;
		// the objects it builds are new instances holding only id and name, not entities loaded by
		// the session.
		sQuery.append("SELECT PUNTOVENTA_ID as puntoventaId, NOMBPUNTOVENTA nombpuntoventa ");
		sQuery.append("FROM PUNTO_VENTA ");
		sQuery.append("where activo=1 ");

		Query qr = getSession().createSQLQuery(sQuery.toString())
				.addScalar("puntoventaId", new IntegerType())
				.addScalar("nombpuntoventa", new StringType())
				.setResultTransformer(Transformers.aliasToBean(PuntoVenta.class));

		return qr.list();
	}
}
