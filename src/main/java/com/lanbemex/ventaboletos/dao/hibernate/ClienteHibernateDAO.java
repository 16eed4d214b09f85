/*
 * Criteria queries for Cliente: listing active clients, matching by name, document number or
 * email, and resolving a client from a loyalty card number, optionally scoped to one Empresa. The
 * list and search methods start from getCriteriaClienteActivo, which opens a Criteria already
 * restricted to activo = true, while the loyalty lookups build joined sub-criteria through
 * listClienteFidelidad and tarjetaFidelidad.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ClienteDAO;
import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.Empresa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("clienteDAO")
public class ClienteHibernateDAO extends GenericHibernateDAO<Cliente, Integer> implements ClienteDAO {

    private static final String FIELD_ACTIVO = "activo";
	
	@Autowired
	public ClienteHibernateDAO(
			@Qualifier("sessionFactory")	SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<Cliente> obtenerTodos() {
		Criteria c = getCriteriaClienteActivo();
		c.addOrder(Order.asc("id"));
		
		return c.list();
	}

	@Override
	public List<Cliente> buscar(String nombCliente) {
		Criteria c = getCriteriaClienteActivo();
		// Exact equality on nombcliente, with no wildcard added.
		c.add(Restrictions.eq("nombcliente", nombCliente));

		return c.list();
	}
	
	@Override
	public Cliente buscarPorNumeroFidelidade(String numeroFidelidade, Empresa empresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq(FIELD_ACTIVO, Boolean.TRUE));
		Criteria clienteFidelidad = null;
		// A sub-criteria on this collection path is an inner join, so only clients with an active
		// loyalty link for this empresa, whose active card carries this number, can match.
		clienteFidelidad = c.createCriteria("listClienteFidelidad");
		clienteFidelidad.add(Restrictions.eq("activo", Boolean.TRUE));
		clienteFidelidad.add(Restrictions.eq("empresa", empresa));
		
		Criteria tarjetaFidelidad = null;
		tarjetaFidelidad = clienteFidelidad.createCriteria("tarjetaFidelidad");
		tarjetaFidelidad.add(Restrictions.eq("numTarjeta", numeroFidelidade));
		tarjetaFidelidad.add(Restrictions.eq("activo", Boolean.TRUE));

		// The join can repeat the same client row; capping at one row keeps uniqueResult from
		// throwing on duplicates and makes it return the first match or null.
		c.setMaxResults(1);
		
		return (Cliente)c.uniqueResult();
	}
	
	
	@Override
	public List<Cliente> buscarPorDocumento(String documento) {
		Criteria c = getCriteriaClienteActivo();
		// Either identification field may hold the document, so a hit on numIdentificaUno or
		// numIdentificaDos qualifies.
		c.add(Restrictions.or(Restrictions.eq("numIdentificaUno", documento), Restrictions.eq("numIdentificaDos", documento)));
		return c.list();
	}
	
	private Criteria getCriteriaClienteActivo(){
		Criteria criteria = getSession().createCriteria(getPersistentClass());
		criteria.add(Restrictions.eq(FIELD_ACTIVO, Boolean.TRUE));
		return criteria;
	}

	@Override
	public Cliente buscarPorNumeroFidelidade(String numeroFidelidade) {
		// Same join path as the empresa overload, but with no empresa filter and no activo check
		// on the Cliente itself, so an inactive client can be returned.
		Criteria c = getSession().createCriteria(getPersistentClass());

		Criteria clienteFidelidad = null;
		clienteFidelidad = c.createCriteria("listClienteFidelidad");
			clienteFidelidad.add(Restrictions.eq("activo", Boolean.TRUE));
		
		Criteria tarjetaFidelidad = null;
		tarjetaFidelidad = clienteFidelidad.createCriteria("tarjetaFidelidad");
		tarjetaFidelidad.add(Restrictions.eq("numTarjeta", numeroFidelidade));
		tarjetaFidelidad.add(Restrictions.eq("activo", Boolean.TRUE));

		c.setMaxResults(1);
		
		return (Cliente)c.uniqueResult();
	}

	

	@Override
	public List<Cliente> buscarPorEmail(String email) {
		Criteria c = getCriteriaClienteActivo();
		// ignoreCase makes this comparison case-insensitive, so stored and given emails that
		// differ only in letter case still match.
		c.add(Restrictions.eq("desccorreo", email).ignoreCase());
		return c.list();
	}

}
