package br.gov.rs.tce.commons.ldap;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.AuthenticationException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Classe que permite realizar consultas simples nos aparatados do servidor LDAP
 * configurado; esta classe não está limitada à um único tipo de objeto no
 * objeto LDAP.
 * 
 * @see br.gov.rs.tce.commons.ldap.LdapConfig
 * 
 */
public class LdapConnector {

    /**
     * The logger category comes from LdapConnector.class.getClass(), which is java.lang.Class, so
     * entries are logged under that name rather than under this class.
     */
    private static Log LOG = LogFactory.getLog(LdapConnector.class.getClass());
    private BeanUtils beanUtil = new BeanUtils();
    LdapContext ctx = null;
    String beanClass = "java.lang.Object";
    /**
     * Mappings are matched by a linear scan, the first entry whose name matches wins; with two
     * entries for the same name, which one applies depends on HashSet iteration order.
     */
    Set<Mapping> mappings = new HashSet();

    /**
     * Abre uma nova conexão de login com o servidor LDAP, caso não foi
     * possível autenticar um login anônimo, lança uma exceção de tipo
     * LdapException
     * 
     * @throws LdapException
     * @see LdapConnector(String login, String password)
     */
    public LdapConnector() throws LdapException {
        // Cria o contexto ldap do usuário root
        openConnection(null, null);
    }
    
    /**
     * Abre uma nova conexão de login com o servidor LDAP, caso é realiza uma
     * autenticação anônima no servidor LDAP.
     * Caso o parametro startConnected seja setado como true e não foi possível
     * autenticar um login anônimo, lança uma exceção de tipo LdapException, caso
     * contrario, apenas cria um objeto LdapConnector já que é possível setar uma 
     * autenticação mais tarde
     * 
     * @param startConnected determina se um login anônimo deve ser realizado neste objeto
     * @throws LdapException
     * @see LdapConnector(String login, String password)
     */
    public LdapConnector(boolean startConnected) throws LdapException {
        // With false, no context is opened; every data method throws IllegalStateException until
        // openConnection succeeds.
        if(startConnected) {
            // Cria o contexto ldap do usuário root
            openConnection(null, null);
        }
    }

    /**
     * Este construtor recebe o login e o password de um usuário, autentica-o no
     * servidor e caso ele esteja OK, abre uma nova conexão com o LDAP
     * 
     * @param username
     *            Login do usuário a ser autenticado
     * @param password
     *            Senha de acesso do usuário
     * @throws LdapAutenticationException
     *             Lançada caso não seja possivel autenticar o usuário
     * @throws LdapException
     *             Lançada caso ocorra qualquer outro erro na utilização doLDAP
     * 
     * @see LdapAutenticationException
     * @see LdapException
     */
    public LdapConnector(String username, String password) throws LdapAutenticationException, LdapException {
        openConnection(username, password);
    }

    /**
     * Este método abre uma nova conexão com o servidor LDAP, primeiro autenticando
     * o usuário fornecido, caso este usuário seja nulo e a senha seja nula, é 
     * realizado um acesso anônimo.
     * 
     * @param username Login usado na autenticação ou nulo para acesso anônimo
     * @param password Senha de acesso do usuário ou nulo para acesso anônimo
     * 
     * @throws LdapAutenticationException
     *             Lançada caso não seja possivel autenticar o usuário
     * @throws LdapException
     *             Lançada caso ocorra qualquer outro erro na utilização doLDAP
     *             
     * @see LdapAutenticationException
     * @see LdapException
     */
    public void openConnection(String username, String password) throws LdapAutenticationException, LdapException {
        // A second call is ignored even with different credentials; closeConnection must run first
        // to switch users.
        if(ctx != null) {
            LOG.info("This LdapConnector instance alread has an ldap connection");    
            return;
        }
        
        Hashtable env = LdapConfig.getInstance().getRootEnvironmentProperties(username, password);

        try {
            ctx = new InitialLdapContext(env, null);
            LOG.info("Connected to LDAP server");
        } catch (AuthenticationException e) {
            LOG.info("Cannot autenticate the given user: " + e.getMessage());
            throw new LdapAutenticationException("Cannot autenticate the given user: " + e.getMessage(), e);
        } catch (NamingException e) {
            LOG.error("Error on create LDAP connection: " + e.getMessage(), e);            
            throw new LdapException("Error on create LDAP connection: " + e.getMessage(), e);
        }
    }
    
    /**
     * Unchecked on purpose in effect: callers of get, set and remove get IllegalStateException,
     * not LdapException, when unconnected.
     */
    private void checkConnectionState() {
        if (ctx == null) {
            throw new IllegalStateException("The LdapConnector is not connected to LDAP server");
        }
    }

    /**
     * Realiza a desconexão com o servidor LDAP, caso tenha um
     * contexto LDAP aberto
     */
    public void closeConnection() {
        try {
            if (ctx != null) {
                ctx.close();
                // Cleared only after close succeeds; if close throws, ctx stays set and
                // openConnection will keep refusing to reconnect.
                ctx = null;
                LOG.info("Disconected from LDAP server");
            }
        } catch (NamingException ex) {
            LOG.error("Error occurred on closing LDAP context: " + ex.getMessage(), ex);
        }
    }
    
    /**
     * Runs only if the collector finalizes this object, so connections should be closed
     * explicitly.
     */
    @Override
    protected void finalize() throws Throwable {
        this.closeConnection();
        super.finalize();
    }

    /**
     * Recupera a informação do objeto passado como parâmetro
     * @param name DN do objeto a ser recuperado
     * @return o bean do objeto ou null caso o objeto não exista
     * @throws LdapException 
     */
    public Object get(String name) throws LdapException {
        checkConnectionState();
        
        Object bean = null;
        
        try {
            Attributes atts = ctx.getAttributes(name);            
            bean = getBeanFromAttributes(atts);
        } catch (NameNotFoundException ne) {
            // A missing DN is reported as a null result, not as an exception.
            bean = null;
        } catch (NamingException e) {
            LOG.error("A unexpected error has ocurred accessing the LDAP server: " + e.getMessage(), e);  
            throw new LdapException("A unexpected error has ocurred accessing the LDAP server: " + e.getMessage(), e);
        }
        
        return bean;
    }

    /**
     * Searches the whole subtree below the context's base DN with the given filter; entries whose
     * bean comes back null are skipped, and no match yields an empty list.
     */
    public List getByQuery(String query) throws LdapException {
        checkConnectionState();
        NamingEnumeration results = null;
        List list = new LinkedList();
        
        try {
            // Create the search controls         
            SearchControls controls = new SearchControls();
            controls.setSearchScope(SearchControls.SUBTREE_SCOPE);

            //Search for objects using the filter
            results = ctx.search("", query, controls);

            //Loop through the search results
            while (results.hasMore()) {
                SearchResult searchResult = (SearchResult) results.next();
                Attributes attributes = searchResult.getAttributes();
                Object bean = getBeanFromAttributes(attributes);
                if(bean != null) {
                    list.add(bean);
                }
            }
            
            return list;
        } catch (NamingException e) {
            LOG.error("A unexpected error has ocurred accessing the LDAP server: " + e.getMessage(), e);  
            throw new LdapException("A unexpected error has ocurred accessing the LDAP server: " + e.getMessage(), e);
        }
    }
    
    /**
     * Este método modifica uma entrada existente no servidor ldap, com base em um bean de algum tipo.
     * Caso a entrada não exista, ela é criada; caso o bean seja null, a entrada é removida.
     * @param name
     * @param bean
     * @return
     */
    public boolean set(String name, Object bean) {
        // Unlike get, failures here are logged and reported only through the false return.
        checkConnectionState();
        boolean returnVal = false;
        
        if(bean == null) {
            return remove(name);
        }
        
        try {                       
            // Reading the entry first decides between modify and create: NameNotFoundException
            // below sends the bean to add.
            Attributes atts = ctx.getAttributes(name);
            ArrayList mods = new ArrayList();
            
            // Atualiza todos os atributos do bean
            Map<String, Object> propriedades = beanUtil.getBeanAttributes(bean);                                                            
            Iterator it = propriedades.entrySet().iterator();
            
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                String beanKey = (String) pair.getKey();
                Object beanValue = pair.getValue();
                Mapping m = getMappingForBean(beanKey);
                
                // Properties marked ignoreOnSet are neither added, replaced nor removed, so server
                // values for them survive.
                if(m != null && m.isIgnoreOnSet()) {
                    continue;
                }
                
                if(m != null) {
                    beanKey = m.getLdapAttribute();
                }
                
                Attribute att = atts.get(beanKey);

                if (att == null) {
                    att = getAsAttribute(beanKey, beanValue);
                    if (att != null) {
                        mods.add(new ModificationItem(DirContext.ADD_ATTRIBUTE, att));
                    }                    
                } else {
                    boolean overwrite = false;
                    // Only the first value of the stored attribute is compared, so a changed
                    // multi-valued array is compared against one value and is always rewritten.
                    Object ldapValue = att.get();
                    
                    if(beanValue != null) {
                        if(!beanValue.equals(ldapValue)) {
                            overwrite = true;
                        }
                    } else {
                        if(ldapValue != null) {
                            overwrite = true;
                        }
                    }
                    
                    if(overwrite) {
                        att = getAsAttribute(beanKey, beanValue);
                        if (att != null) {
                            mods.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, att));
                        } else {
                            // A null bean value over an existing attribute deletes that attribute
                            // from the entry.
                            mods.add(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(beanKey)));
                        }
                    }
                }
            }
            
            // Skipping an empty modify avoids a server call when nothing changed; the result is
            // still true.
            if(mods.size() > 0) {
                ModificationItem[] modItens = new ModificationItem[mods.size()];
                mods.toArray(modItens);
                ctx.modifyAttributes(name, modItens);
            }
            returnVal = true;            
        } catch (NameNotFoundException e) {
            //consome a exceção
            returnVal = add(name, bean);
        } catch (NamingException ex) {
            LOG.error("Error on setting bean on LDAP server: " + ex.getMessage(), ex);    
        }
        
        return returnVal;
    }
    
    /**
     * Remove o bean de nome name do servidor LDAP
     * @param name
     * @return boolean
     */
    public boolean remove(String name) {
        checkConnectionState();
        boolean returnVal = false;
        
        try {
            // Only a leaf entry can usually be destroyed; failures, including a missing entry,
            // return false.
            ctx.destroySubcontext(name);
            returnVal = true;
        } catch (NamingException ex) {
            LOG.error("Error adding bean on LDAP server: " + ex.getMessage(), ex);
        }
        
        return returnVal;
    }    
    
    private boolean add(String name, Object bean) {
        boolean returnVal = false;
        
        try {
            // Cria um attributo para setar suas propriedades
            Attributes attrs = new BasicAttributes(true);  
            // inicializando todos os atributos setados no bean a excessão
            // daqueles que estão marcados como @ignoreOnSet            
            Map<String, Object> beanProperties = beanUtil.getBeanAttributes(bean);        
            Iterator it = beanProperties.entrySet().iterator();
            
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry)it.next();
                String beanKey = (String) pairs.getKey();
                Object beanValue = pairs.getValue();
                Mapping m = getMappingForBean(beanKey);

                if(m != null && m.isIgnoreOnSet()) {
                    continue;
                }

                if(m != null) {
                    beanKey = m.getLdapAttribute();
                }

                Attribute att = getAsAttribute(beanKey, beanValue);
                if(att != null) {
                    // Null bean values are left out, so the new entry has no such attribute.
                    attrs.put(att);
                }
            }
            
            // Cria o registro
            ctx.createSubcontext(name, attrs);
            returnVal = true;
        } catch (NamingException ex) {
            LOG.error("Error adding bean on LDAP server: " + ex.getMessage(), ex);
        }
        
        return returnVal;
    }
        
    /**
     * Builds a new instance of beanClass and copies every returned attribute into it, renamed
     * through mappings unless ignoreOnGet.
     */
    private Object getBeanFromAttributes(Attributes atts) throws NamingException {
        Object bean = beanUtil.createClassInstance(beanClass);
        NamingEnumeration<String> attributeNames = atts.getIDs();

        while (attributeNames.hasMore()) {
            String name = attributeNames.next();
            Attribute attribute = atts.get(name);            
            Mapping m = getMappingForLdap(name);
            
            if(m != null && m.isIgnoreOnGet()) {
                continue;
            }

            if(m != null) {
                name = m.getBeanProperty();
            }             
            
            // A multi-valued attribute becomes an array typed by its first value's class, e.g.
            // three String objectClass values give a String[3]; a later value of another class
            // would fail in Array.set.
            if(attribute.size()>1) {    
                // Atributos multivalorados viram um array do tipo do primeiro valor
                Object first = attribute.get();
                Object attributes = Array.newInstance(first.getClass(), attribute.size());
        
                for(int i=0; i < attribute.size(); i++) {
                    Array.set(attributes, i, attribute.get(i));
                }
        
                beanUtil.setBeanAttribute(bean, name, attributes);
            } else {
                // Single-valued attributes are passed as their plain value, not a one-element
                // array.
                beanUtil.setBeanAttribute(bean, name, attribute.get());  
            }
        }
        return bean;
    }

    /**
     * Retorna o register do attributo com valor beanValue
     * @param beanKey
     * @param beanValue
     * @return o atributo ou null caso beanValue seja null
     */
    private Attribute getAsAttribute(String beanKey, Object beanValue) {
        Attribute att = null;
        
        if(beanValue != null) {
            att = new BasicAttribute(beanKey);
            // Object arrays become one multi-valued attribute; primitive arrays such as byte[] are
            // not Object[] and are stored as a single value.
            if(beanValue instanceof Object[]) {
                Object[] values = (Object[]) beanValue;
                for(int i=0; i < values.length; i++) {
                    att.add(values[i]);
                }                    
            } else {
                att.add(beanValue);
            }                        
        }
        
        return att;
    }
    
    private Mapping getMappingForLdap(String ldapAttribute) {
        Iterator it = getMappings().iterator();
        
        while(it.hasNext()) {
            Mapping m = (Mapping) it.next();
            if(ldapAttribute.equals(m.getLdapAttribute())) {
                return m;
            }
        }
        
        return null;
    }
    
    private Mapping getMappingForBean(String beanProperty) {
        Iterator it = getMappings().iterator();
        
        while(it.hasNext()) {
            Mapping m = (Mapping) it.next();
            if(beanProperty.equals(m.getBeanProperty())) {
                return m;
            }
        }
        
        return null;
    }
    
    public String getBeanClass() {
        return beanClass;
    }

    public void setBeanClass(String beanClass) {
        // Instantiated once up front so a bad class name fails here instead of on the first read.
        beanUtil.createClassInstance(beanClass);
        this.beanClass = beanClass;
    }
    
    public void setBeanClass(Class beanClass) {
        beanUtil.createClassInstance(beanClass.getName());
        this.beanClass = beanClass.getName();
    }

    public Set<Mapping> getMappings() {
        return mappings;
    }

    /**
     * The set is kept by reference; later changes by the caller affect lookups.
     */
    public void setMappings(Set<Mapping> mappings) {
        this.mappings = mappings;
    }
}
