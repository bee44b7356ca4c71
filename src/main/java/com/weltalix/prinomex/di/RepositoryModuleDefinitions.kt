/*
 * Fills a Koin module with repository definitions when the module-building code calls this object
 * as a function of the module. Each run block wraps one definition object and its implementation
 * class in a root-scope BeanDefinition of kind Single, saves it into module.rootScope, and then
 * binds the domain interface, so lookups by interface reach the implementation. The only state the
 * blocks share is the module and its root scope, and within each block the definition is saved
 * before its interface is bound. After the blocks, the same module is passed to a series of helper
 * functions for further registrations.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.BonusProductRepositoryImpl
import com.weltalix.prinomex.data.repository.CharterRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.ConfigurationRepositoryImpl
import com.weltalix.prinomex.data.repository.CustomerOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.EscalatedInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.EscalatedRangeProductRepositoryImpl
import com.weltalix.prinomex.data.repository.EscalatedRepositoryImpl
import com.weltalix.prinomex.data.repository.ForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.FortnightDaysRepositoryImpl
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import com.weltalix.prinomex.data.repository.GroupRepositoryImpl
import com.weltalix.prinomex.data.repository.ImportantProductClientRepositoryImpl
import com.weltalix.prinomex.data.repository.NotificationRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.PaymentConditionRepositoryImpl
import com.weltalix.prinomex.data.repository.PaymentFormRepositoryImpl
import com.weltalix.prinomex.data.repository.PriceTableClientRepositoryImpl
import com.weltalix.prinomex.data.repository.PriceTableProductRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductExceptionRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductToNotifyRepositoryImpl
import com.weltalix.prinomex.data.repository.RestrictedMixClientRepositoryImpl
import com.weltalix.prinomex.data.repository.RestrictedMixRepositoryImpl
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import com.weltalix.prinomex.data.repository.SubsidiaryRepositoryImpl
import com.weltalix.prinomex.data.repository.UserClientRepositoryImpl
import com.weltalix.prinomex.data.repository.UserRepositoryImpl
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.BonusProductRepository
import com.weltalix.prinomex.domain.repository.CharterRepository
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.ConfigurationRepository
import com.weltalix.prinomex.domain.repository.CustomerOfferRepository
import com.weltalix.prinomex.domain.repository.EscalatedInOrderRepository
import com.weltalix.prinomex.domain.repository.EscalatedRangeProductRepository
import com.weltalix.prinomex.domain.repository.EscalatedRepository
import com.weltalix.prinomex.domain.repository.ForYouProductListRepository
import com.weltalix.prinomex.domain.repository.FortnightDaysRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.ImportantProductClientRepository
import com.weltalix.prinomex.domain.repository.NotificationRepository
import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferItemOfferRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.PaymentConditionRepository
import com.weltalix.prinomex.domain.repository.PaymentFormRepository
import com.weltalix.prinomex.domain.repository.PriceTableClientRepository
import com.weltalix.prinomex.domain.repository.PriceTableProductRepository
import com.weltalix.prinomex.domain.repository.ProductExceptionRepository
import com.weltalix.prinomex.domain.repository.ProductForYouProductListRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.ProductStockRepository
import com.weltalix.prinomex.domain.repository.ProductToNotifyRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixRepository
import com.weltalix.prinomex.domain.repository.SimilarProductRepository
import com.weltalix.prinomex.domain.repository.SubGroupRepository
import com.weltalix.prinomex.domain.repository.SubsidiaryRepository
import com.weltalix.prinomex.domain.repository.UserClientRepository
import com.weltalix.prinomex.domain.repository.UserRepository

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definitions
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.dsl.bind

// Registers every repository implementation as a root-scope singleton bound to its interface.
internal object RepositoryModuleDefinitions : Function1<Module, Unit> {
    /**
     * Called once with the module being built, and everything it does writes into that module's
     * root scope. Calling it a second time on the same module would save each unnamed definition
     * again, and Koin rejects a duplicate definition when overriding is off, so the module must be
     * filled only once.
     */
    override fun invoke(module: Module) {
        // run gives each registration its own block, so every block can reuse the local names
        // definition, optionsBuilder, definitions and rootScope without clashing with the block
        // before or after it.
        run {
            // This object is the builder Koin stores and later calls with the resolving scope and
            // its parameters to produce the instance. Nothing is constructed here; it runs the
            // first time ClientRepository or ClientRepositoryImpl is requested.
            val definition = ClientRepositoryFactory
            // In Koin, makeOptions takes override first and created-at-start second. With (false,
            // false) this definition may not replace an existing one for the same type, and its
            // single is built lazily on first request rather than when Koin starts.
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            // The arguments are the root scope, ClientRepositoryImpl as the primary type, a null
            // qualifier (so the definition is known by type alone), the builder, Kind.Single (one
            // shared instance for the Koin application), an empty secondary-type list (the
            // interface is added by bind below) and the options.
            val beanDefinition = BeanDefinition(rootScope, ClientRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            // Saving adds the definition to the root scope's set. Because the qualifier is null
            // and override is false, a second unnamed ClientRepositoryImpl definition saved into
            // the same scope fails at load time instead of silently replacing this one.
            module.rootScope.save(beanDefinition)
            // Binding adds ClientRepository as a type the same definition answers to. For example,
            // get<ClientRepository>() and get<ClientRepositoryImpl>() both return the one
            // ClientRepositoryImpl single, and whichever is asked first causes it to be built.
            beanDefinition.bind(ClientRepository::class)
        }
        run {
            // From here each block repeats the five steps above, and only the definition object,
            // the implementation class and the bound interface differ. When adding a repository,
            // copy a whole block and change those three names together, because the builder's
            // result is stored under the implementation class given on the BeanDefinition line.
            val definition = AppParamsRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, AppParamsRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(AppParamsRepository::class)
        }
        run {
            // BonusProductRepository resolves to the BonusProductRepositoryImpl single, built
            // lazily because both makeOptions flags are false.
            val definition = BonusProductRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, BonusProductRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(BonusProductRepository::class)
        }
        run {
            // CharterRepositoryImpl is registered like the others. Its builder is not called until
            // CharterRepository or CharterRepositoryImpl is first requested from the root scope.
            val definition = CharterRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, CharterRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(CharterRepository::class)
        }
        run {
            // Because the kind is Single, every consumer of NotificationRepository shares the same
            // NotificationRepositoryImpl object for the life of the Koin application, so any state
            // it holds is seen by all of them.
            val definition = NotificationRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, NotificationRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(NotificationRepository::class)
        }
        run {
            // CustomerOfferRepositoryImpl gets its own unnamed definition. Uniqueness is checked
            // by type plus qualifier, so it cannot clash with the other offer-related
            // implementations registered further down.
            val definition = CustomerOfferRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, CustomerOfferRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(CustomerOfferRepository::class)
        }
        run {
            // EscalatedInOrder, EscalatedRangeProduct and Escalated are three separate
            // implementation classes. Although their names share a prefix, they are distinct types
            // under the null qualifier, so the three saves do not trigger the duplicate check.
            val definition = EscalatedInOrderRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, EscalatedInOrderRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(EscalatedInOrderRepository::class)
        }
        run {
            // EscalatedRangeProductRepository is bound only to
            // EscalatedRangeProductRepositoryImpl, so requesting that interface returns this
            // single and no other escalated repository.
            val definition = EscalatedRangeProductRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, EscalatedRangeProductRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(EscalatedRangeProductRepository::class)
        }
        run {
            // EscalatedRepositoryImpl completes the escalated group. Its builder runs lazily, like
            // the two blocks above.
            val definition = EscalatedRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, EscalatedRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(EscalatedRepository::class)
        }
        run {
            // The definition objects from here are named with a Factory suffix instead of
            // Definition. They go into the same builder slot of BeanDefinition, so each must still
            // have Koin's definition function type.
            val definition = FortnightDaysRepositoryFactory
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, FortnightDaysRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(FortnightDaysRepository::class)
        }
        run {
            // ForYouProductListRepositoryImpl and ProductForYouProductListRepositoryImpl,
            // registered further down, are distinct types with separate singles. Resolving one
            // interface never yields the other.
            val definition = ForYouProductListRepositoryFactory
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, ForYouProductListRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(ForYouProductListRepository::class)
        }
        run {
            // GlobalValueRepository resolves to one shared GlobalValueRepositoryImpl, created on
            // first request.
            val definition = GlobalValueRepositoryFactory
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, GlobalValueRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(GlobalValueRepository::class)
        }
        run {
            // GroupRepositoryImpl is a different type from SubGroupRepositoryImpl, registered
            // later, so the two unnamed definitions coexist without the override check firing.
            val definition = GroupRepositoryFactory
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, GroupRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(GroupRepository::class)
        }
        run {
            // The offer-related singles from here (activator product, in-order, offer and order
            // item offer) each have their own implementation class, so the null qualifier is
            // enough to tell them apart.
            val definition = OfferActivatorProductRepositoryFactory
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, OfferActivatorProductRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(OfferActivatorProductRepository::class)
        }
        run {
            // OfferInOrderRepository is bound only to OfferInOrderRepositoryImpl. It is a separate
            // single from OfferRepositoryImpl in the next block.
            val definition = OfferInOrderRepositoryFactory
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, OfferInOrderRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(OfferInOrderRepository::class)
        }
        run {
            // OfferRepositoryImpl is lazy like its neighbours. Its builder runs the first time
            // OfferRepository or the implementation class is requested.
            val definition = OfferRepositoryFactory
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, OfferRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(OfferRepository::class)
        }
        run {
            // In this block the implementation is OrderItemOfferRepositoryImpl, while the
            // interface bound below is OfferItemOfferRepository. Requesting
            // OfferItemOfferRepository therefore returns the OrderItemOfferRepositoryImpl single,
            // and no block here binds an interface named after the implementation.
            val definition = OrderItemOfferRepositoryFactory
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, OrderItemOfferRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(OfferItemOfferRepository::class)
        }
        run {
            // The definition objects go back to the Definition suffix from here. Registration
            // works exactly as for the Factory-named ones.
            val definition = OrderItemRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, OrderItemRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(OrderItemRepository::class)
        }
        run {
            // OrderRepositoryImpl and OrderItemRepositoryImpl, registered just above, are separate
            // types with separate singles, so each interface resolves to its own instance.
            val definition = OrderRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, OrderRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(OrderRepository::class)
        }
        run {
            // PaymentConditionRepositoryImpl and PaymentFormRepositoryImpl, registered next, are
            // registered independently. The helper calls at the end of this method also receive
            // this module, so any unnamed definition they save for one of these same types would
            // hit the duplicate check.
            val definition = PaymentConditionRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, PaymentConditionRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(PaymentConditionRepository::class)
        }
        run {
            // PaymentFormRepository resolves to the PaymentFormRepositoryImpl single, created
            // lazily.
            val definition = PaymentFormRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, PaymentFormRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(PaymentFormRepository::class)
        }
        run {
            // PriceTableClientRepositoryImpl and PriceTableProductRepositoryImpl, in the next
            // block, are separate types, so both unnamed definitions live in the root scope side
            // by side.
            val definition = PriceTableClientRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, PriceTableClientRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(PriceTableClientRepository::class)
        }
        run {
            // PriceTableProductRepository is bound only to its own implementation, and that single
            // is built on first request.
            val definition = PriceTableProductRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, PriceTableProductRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(PriceTableProductRepository::class)
        }
        run {
            // The product-related singles from here (exception, for-you list, product, stock,
            // to-notify) are all distinct types. Only ProductRepositoryImpl among them is created
            // at start.
            val definition = ProductExceptionRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, ProductExceptionRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(ProductExceptionRepository::class)
        }
        run {
            // ProductForYouProductListRepositoryImpl is lazy. Its builder runs when
            // ProductForYouProductListRepository is first requested.
            val definition = ProductForYouProductListRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, ProductForYouProductListRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(ProductForYouProductListRepository::class)
        }
        run {
            // ProductRepositoryImpl is one of only two blocks in this method whose options differ
            // from (false, false).
            val definition = ProductRepositoryDefinition
            // The second argument is true, so Koin marks this single as created at start and
            // builds ProductRepositoryImpl eagerly once the modules are loaded. Any failure in its
            // builder or dependencies then appears at startup instead of at first use.
            val optionsBuilder = module.makeOptions(false, true)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, ProductRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(ProductRepository::class)
        }
        run {
            // ProductStockRepositoryImpl goes back to lazy creation, with both flags false.
            val definition = ProductStockRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, ProductStockRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(ProductStockRepository::class)
        }
        run {
            // ProductToNotifyRepository resolves to one shared ProductToNotifyRepositoryImpl,
            // built on first request.
            val definition = ProductToNotifyRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, ProductToNotifyRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(ProductToNotifyRepository::class)
        }
        run {
            // RestrictedMixClientRepositoryImpl is the second block in this method that is created
            // at start.
            val definition = RestrictedMixClientRepositoryDefinition
            // As with ProductRepository, true in the second position makes Koin build this single
            // eagerly when it starts. Eager creation happens after all modules are loaded, so the
            // position of this block relative to the others does not change which definitions its
            // builder can resolve.
            val optionsBuilder = module.makeOptions(false, true)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, RestrictedMixClientRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(RestrictedMixClientRepository::class)
        }
        run {
            // SimilarProductRepositoryImpl is lazy. Its single is shared by every consumer of
            // SimilarProductRepository.
            val definition = SimilarProductRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, SimilarProductRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(SimilarProductRepository::class)
        }
        run {
            // SubGroupRepositoryImpl is kept apart from GroupRepositoryImpl by its type alone,
            // because both definitions use the null qualifier.
            val definition = SubGroupRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, SubGroupRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(SubGroupRepository::class)
        }
        run {
            // SubsidiaryRepository resolves to the SubsidiaryRepositoryImpl single, created on
            // first request.
            val definition = SubsidiaryRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, SubsidiaryRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(SubsidiaryRepository::class)
        }
        run {
            // UserClientRepositoryImpl and UserRepositoryImpl, in the next block, are separate
            // types with separate singles.
            val definition = UserClientRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, UserClientRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(UserClientRepository::class)
        }
        run {
            // UserRepositoryImpl is lazy like most blocks here. Its builder runs when
            // UserRepository or the implementation is first asked for.
            val definition = UserRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, UserRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(UserRepository::class)
        }
        run {
            // RestrictedMixRepositoryImpl is a separate type from the eager
            // RestrictedMixClientRepositoryImpl and stays lazy with both flags false. Koin looks
            // definitions up when get runs, so registering it after the client repository does not
            // stop the eager client single from resolving it.
            val definition = RestrictedMixRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, RestrictedMixRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(RestrictedMixRepository::class)
        }
        run {
            // ConfigurationRepository resolves to the ConfigurationRepositoryImpl single, built on
            // first request.
            val definition = ConfigurationRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, ConfigurationRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(ConfigurationRepository::class)
        }
        run {
            // ImportantProductClientRepositoryImpl is the last block registered directly in this
            // method. It follows the same lazy, non-overriding pattern.
            val definition = ImportantProductClientRepositoryDefinition
            val optionsBuilder = module.makeOptions(false, false)
            val definitions = Definitions
            val rootScope = module.rootScope
            val beanDefinition = BeanDefinition(rootScope, ImportantProductClientRepositoryImpl::class, null, definition, Kind.Single, emptyList(), optionsBuilder)
            module.rootScope.save(beanDefinition)
            beanDefinition.bind(ImportantProductClientRepository::class)
        }
        // The remaining registrations are delegated to helpers that receive the same module. They
        // run after every block above and in the order listed, so any unnamed definition they save
        // for a type already registered above is rejected by the same non-override rule.
        clientPaymentFormRepository(module)
        clientPaymentConditionRepository(module)
        provideTablePriceRepository(module)
        provideProductEntryAndExitRepository(module)
        provideGroupStoreRepository(module)
        provideSubGroupStoreRepository(module)
        provideProductStoreRepository(module)
        provideOpportunityRepository(module)
        provideOpportunityItemRepository(module)
        provideNotificationAndDeepLinkRepository(module)
        provideSpecialRepository(module)
        provideSpecialTrackRepository(module)
        provideSpecialDiscountRepository(module)
        provideAwaitingMessageRepository(module)
        provideCertificateRepository(module)
        provideMyProductListRepository(module)
    }
}
