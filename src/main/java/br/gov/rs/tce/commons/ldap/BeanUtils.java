package br.gov.rs.tce.commons.ldap;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

/**
 * Acesso por reflexão às propriedades de um java bean, usado pelo LdapConnector para copiar
 * atributos LDAP para o bean e de volta.
 */
public class BeanUtils {

    /**
     * Cria uma instância da classe informada pelo construtor sem argumentos.
     * @throws IllegalArgumentException caso a classe não exista ou não possa ser instanciada
     */
    public Object createClassInstance(String className) {
        try {
            // Finds a no-argument constructor of any visibility, but newInstance still fails on
            // one it cannot access. Every failure is wrapped.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Nao foi possivel instanciar a classe " + className + ": " + e, e);
        }
    }

    /**
     * Retorna as propriedades legíveis do bean (nome da propriedade = valor do getter).
     */
    public Map<String, Object> getBeanAttributes(Object bean) {
        Map<String, Object> atributos = new HashMap<String, Object>();
        PropertyDescriptor[] propriedades = getPropriedades(bean);
        for (int i = 0; i < propriedades.length; i++) {
            if (propriedades[i].getReadMethod() != null) {
                try {
                    // Null values are included too. The map's order is not the declaration order.
                    atributos.put(propriedades[i].getName(), propriedades[i].getReadMethod().invoke(bean));
                } catch (Exception e) {
                    throw new IllegalArgumentException("Erro ao ler a propriedade " + propriedades[i].getName() + ": " + e, e);
                }
            }
        }
        return atributos;
    }

    /**
     * Atribui o valor pelo setter da propriedade; o nome é comparado sem diferenciar maiúsculas,
     * pois os servidores LDAP devolvem os nomes dos atributos em caixa própria.
     * @throws IllegalArgumentException caso o bean não tenha a propriedade ou ela não aceite o valor
     */
    public void setBeanAttribute(Object bean, String name, Object value) {
        PropertyDescriptor[] propriedades = getPropriedades(bean);
        for (int i = 0; i < propriedades.length; i++) {
            // The first case-insensitive match that has a setter wins. A property with only a
            // getter is skipped and ends in the "no property" error. A value of the wrong type
            // makes invoke fail, and that failure is wrapped.
            if (propriedades[i].getName().equalsIgnoreCase(name) && propriedades[i].getWriteMethod() != null) {
                try {
                    propriedades[i].getWriteMethod().invoke(bean, value);
                    return;
                } catch (Exception e) {
                    throw new IllegalArgumentException("Erro ao atribuir a propriedade " + name + ": " + e, e);
                }
            }
        }
        throw new IllegalArgumentException("A classe " + bean.getClass().getName() + " nao tem a propriedade " + name);
    }

    private PropertyDescriptor[] getPropriedades(Object bean) {
        try {
            // Using Object as the stop class leaves out getClass, so there is no "class" property.
            BeanInfo info = Introspector.getBeanInfo(bean.getClass(), Object.class);
            return info.getPropertyDescriptors();
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException("Erro ao inspecionar a classe " + bean.getClass().getName() + ": " + e, e);
        }
    }
}
