/*
 * Reads rounding-control records through a generic Hibernate DAO whose session factory is injected
 * by the constructor. Every lookup keeps only active controls. One returns all of them, one
 * matches controls linked to any brand of a sample control, and one finds controls whose brands,
 * flag combination and active value ranges overlap a candidate range. The overlap query is built
 * as HQL text, and its named parameters are then bound in a second pass that must follow the same
 * flag branches.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RedondeoCtrlDAO;
import com.lanbemex.ventaboletos.entidad.RedondeoCtrl;
import com.lanbemex.ventaboletos.entidad.RedondeoMarca;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository ( "redondeoCtrlDAO" )
public class RedondeoCtrlHibernateDAO extends GenericHibernateDAO<RedondeoCtrl, Integer> implements RedondeoCtrlDAO{

	private static Logger log = Logger.getLogger(RedondeoCtrlHibernateDAO.class);

	@Autowired
	public RedondeoCtrlHibernateDAO(@Qualifier ( "sessionFactory" ) SessionFactory sessionFactory){
		// The inherited getSession used by every query depends on this factory being set here.
		setSessionFactory(sessionFactory);
	}


	@Override
	public List<RedondeoCtrl> obtenerTodos() {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<RedondeoCtrl> buscar(RedondeoCtrl redondeoCtrl) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));

		// The sample control must have a non-null brand list, and each entry must carry a brand.
		List<Short> lsShort = new ArrayList<Short>();
		for (RedondeoMarca rm : redondeoCtrl.getRedondeoMarcaList()){
			lsShort.add(rm.getMarca().getMarcaId());
		}
		// Joining the brand collection means a control linked to several requested brands can
		// appear once per matching row.
		c.createCriteria("redondeoMarcaList")
			.add( Restrictions.in("marca.marcaId", lsShort ));

		return c.list();
	}

	@Override
	public  List<RedondeoCtrl> buscarTraslapa(
			Short[] iDMarcas, BigDecimal valorinicial,
			BigDecimal valorfinal, Boolean indaplicadescuento,
			Boolean indaplicapricing, Boolean indaplicaAtersp) {

		// Builds a comma-separated id list: {3,7} first gives "3,7,", which is trimmed to "3,7"
		// below. An empty array makes substring(0,-1) throw.
		String ids="";
		for (int i =0; i < iDMarcas.length; i++){
			ids = ids.concat(iDMarcas[i].toString().concat(","));
		}
		ids = ids.substring(0, ids.length()-1);

		StringBuilder hql = new StringBuilder("select rc from RedondeoCtrl rc ");
		hql.append( " join rc.redondeoList r  " );
		hql.append( " join rc.redondeoMarcaList rm  " );

		hql.append( " where rc.activo = 1 and r.activo = 1 and rm.activo = 1 ");

		// Unboxing these Boolean flags throws if any is null. A true Artesp flag overrides the
		// discount and pricing flags entirely.
		if (indaplicaAtersp){
			hql.append(" and rc.indaplicaArtesp = :aplicaArtesp ");
		}
		else{
			if (indaplicadescuento && !indaplicapricing){
				hql.append(" and rc.indaplicadescuento = :aplicaDescuento ");
			}
			else if (!indaplicadescuento && indaplicapricing){
				hql.append(" and rc.indaplicapricing = :aplicaPricing  ");
			}
			else if (indaplicadescuento && indaplicapricing){
				// With both flags true, a control qualifies if either flag is set.
				hql.append(" and (rc.indaplicadescuento = :aplicaDescuento or rc.indaplicapricing = :aplicaPricing)  ");
			}
			else if (!indaplicadescuento && !indaplicapricing){
				// With both flags false, both columns must be false.
				hql.append(" and rc.indaplicadescuento = :aplicaDescuento and rc.indaplicapricing = :aplicaPricing  ");
			}
		}

		hql.append( " and rm.marca.marcaId in ("+ids+") and " );
		// An existing range matches if either candidate bound lies inside it, or either of its own
		// bounds lies inside the candidate. For example, existing 10–20 matches candidate 15–30
		// through :vlrIni, and candidate 5–30 through r.valorinicial.
		hql.append( "    (((:vlrIni BETWEEN r.valorinicial AND r.valorfinal)  ");
		hql.append( " OR (:vlrFin BETWEEN r.valorinicial AND r.valorfinal)) " );
		hql.append( " OR ((r.valorinicial BETWEEN :vlrIni AND :vlrFin) " );
		hql.append( " OR (r.valorfinal   BETWEEN :vlrIni AND :vlrFin))) " );
		hql.append( " and r.activo =:activo " );

		log.debug("Select: "+ hql.toString());

		Query sq = getSession().createQuery(hql.toString());
		sq.setDouble("vlrIni", valorinicial.doubleValue());
		sq.setDouble("vlrFin", valorfinal.doubleValue());
		sq.setInteger("activo", 1);

		// These bindings must mirror the clause branches above, since binding a name absent from
		// the query, or leaving one unbound, makes Hibernate fail. The final else covers both
		// remaining cases.
		if (indaplicaAtersp){
			sq.setBoolean("aplicaArtesp", indaplicaAtersp);
		}
		else{
			if (indaplicadescuento && !indaplicapricing){
				sq.setBoolean("aplicaDescuento", indaplicadescuento);
			}
			else if (!indaplicadescuento && indaplicapricing){
				sq.setBoolean("aplicaPricing", indaplicapricing);
			}
			else {
				sq.setBoolean("aplicaDescuento", indaplicadescuento);
				sq.setBoolean("aplicaPricing", indaplicapricing);
			}
		}

		return sq.list();
	}

}
